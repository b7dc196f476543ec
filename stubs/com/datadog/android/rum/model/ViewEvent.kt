// Stands in for Datadog's RUM view event (not served as a jar): the view (j: its id, and c, its
// url) and the version of the view's document.
package com.datadog.android.rum.model

data class ViewEvent(@JvmField val j: View, val documentVersion: Long) {
    data class View(val id: String, @JvmField val c: String?)
}

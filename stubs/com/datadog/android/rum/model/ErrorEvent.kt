// Stands in for Datadog's RUM error event (not served as a jar): the view it belongs to and the
// error (w), whose f says whether it is a crash.
package com.datadog.android.rum.model

data class ErrorEvent(val viewId: String, @JvmField val w: Error) {
    data class Error(val message: String, @JvmField val f: Boolean?)
}

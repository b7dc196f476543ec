// Stands in for Datadog's RUM resource event (not served as a jar): the view it belongs to, by id.
package com.datadog.android.rum.model

data class ResourceEvent(val viewId: String)

// Stands in for Datadog's RUM long task event (not served as a jar): the view it belongs to, by id.
package com.datadog.android.rum.model

data class LongTaskEvent(val viewId: String)

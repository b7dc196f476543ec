// Stands in for Datadog's RUM action event (not served as a jar): the view it belongs to, by id.
package com.datadog.android.rum.model

data class ActionEvent(val viewId: String)

// Stands in for Datadog's BatchId (not served as a jar): the id of a stored batch of events.
package com.datadog.android.core.internal.persistence

data class BatchId(val id: String)

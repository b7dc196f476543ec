// Stands in for Datadog's EventMapper (not served as a jar): returns the event to keep, the same or
// changed, or null to drop it.
package com.datadog.android.event

interface EventMapper<T : Any> {
    fun map(event: T): T?
}

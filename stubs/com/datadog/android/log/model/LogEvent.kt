// Stand-in: Datadog's log event model: a log's status, message and attributes.
package com.datadog.android.log.model

class LogEvent(
    @JvmField val status: String,
    @JvmField val message: String,
    @JvmField val additionalProperties: Map<String, Any?> = emptyMap(),
)

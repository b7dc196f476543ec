package unnamed

import kotlinx.datetime.format

import kotlin.time.Duration
import kotlin.time.Instant

/**
 * Logs at info level how long a labelled operation took, stamped with its start time, and can also
 * give the time per part.
 */
private suspend fun durationLogCoroutine(startTime: Instant, label: String, duration: Duration, partCount: Long) {
    // Example: a duration of 1500ms with partCount 3 ends in "took: 1500ms (500ms/part)". A
    // partCount of 1 or less leaves out the per-part figure, so the division never runs with zero.
    var message = "[${startTime.format(Logger.dateTimeFormat, Logger.utcOffset)}] ${"$label took: ${duration.inWholeMilliseconds}ms" + if (partCount > 1) " (${duration.inWholeMilliseconds / partCount}ms/part)" else ""}"
    val level = InfoLevel
    // Interceptors may rewrite the message before it reaches the sinks
    if (Logger.interceptors.isNotEmpty()) {
        for (interceptor in Logger.interceptors) {
            message = interceptor.intercept(level, message)
        }
    }
    for (sink in Logger.sinks) {
        sink.log(level, message)
    }
}

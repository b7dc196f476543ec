/*
 * Builds a debug-level message that holds the start time and the metadata. Each interceptor may
 * rewrite the message in turn, and the result is then written to every sink.
 */
package unnamed

import kotlinx.datetime.format

import kotlin.time.Instant

private suspend fun activityCacheUpdateLogCoroutine(startTime: Instant, metadata: MetadataMessage) {
    var message = "[${startTime.format(Logger.dateTimeFormat, Logger.utcOffset)}] " + "Updating cached activity with metadata: $metadata"
    val level = DebugLevel
    if (Logger.interceptors.isNotEmpty()) {
        for (interceptor in Logger.interceptors) {
            // Each interceptor receives the previous one's output, so the order of the
            // interceptors decides the final text.
            message = interceptor.intercept(level, message)
        }
    }
    for (sink in Logger.sinks) {
        sink.log(level, message)
    }
}

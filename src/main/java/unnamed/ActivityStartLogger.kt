/*
 * Builds an info line stamped with the given time and attempt number, lets each transformer
 * rewrite it in order, then hands the final text to every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal fun activityStartLogger(timestamp: Instant, attempt: Int) {
    var message = "[${timestamp.format(Logger.timeFormat, Logger.timeZoneOffset)}] Starting activity... (attempt: $attempt)"
    if (Logger.transformers.isNotEmpty()) {
        for (transformer in Logger.transformers) {
            message = transformer.transform(InfoLevel, message)
        }
    }
    for (sink in Logger.sinks) {
        sink.log(InfoLevel, message)
    }
}

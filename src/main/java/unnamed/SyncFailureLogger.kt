package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

/**
 * Uses the caller's timestamp; a null error message is printed as the text "null" by the string
 * template.
 */
internal fun syncFailureLogger(timestamp: Instant, attempt: Int, error: Throwable) {
    var message = "[${timestamp.format(Logger.timeFormat, Logger.timeZoneOffset)}] ZCloud raw data sync attempt $attempt failed: ${error.message}"
    // Every registered transformer may rewrite the line before it reaches the sinks.
    if (Logger.transformers.isNotEmpty()) {
        for (transformer in Logger.transformers) {
            message = transformer.transform(ErrorLevel, message)
        }
    }
    for (sink in Logger.sinks) {
        sink.log(ErrorLevel, message)
    }
}

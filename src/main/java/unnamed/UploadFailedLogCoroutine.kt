/*
 * Builds an error-level line naming the failed upload attempt and the error's message, prefixed by
 * the bracketed formatted timestamp, passes it through each Logger filter in turn and writes it to
 * every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal class UploadFailedLogCoroutine(private val timestamp: Instant, private val attempt: Int, private val error: Throwable) {
    operator fun invoke() {
        val message = buildString {
            append('[')
            append(timestamp.format(Logger.timestampFormat, Logger.utcOffset))
            append("] ")
            // A null error message appears as the text null.
            append("ZCloudUploader attempt $attempt failed: ${error.message}")
        }

        var formatted = message
        for (f in Logger.filters) {
            formatted = f.formatMessage(ErrorLevel, formatted)
        }

        for (sink in Logger.sinks) {
            sink.log(ErrorLevel, formatted)
        }
    }
}

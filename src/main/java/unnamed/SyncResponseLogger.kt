/*
 * Builds a debug line giving the HTTP status of an activity sync response, prefixed with the given
 * instant. It runs the line through each handler in order and writes the result to every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import app.http.HttpResponse

@Suppress("NAME_SHADOWING")
class SyncResponseLogger(
    private val instant: Instant,
    private val response: HttpResponse,
) {
    operator fun invoke(scope: CoroutineScope) {
        val level = LogLevel.Debug

        var s = buildString {
            append("[")

            append(instant.format(Logger.dateTimeFormat, Logger.utcOffset))

            append("] ")

            append("ZCloud activity sync: Received response with status ${response.status.value}")
        }

        if (Logger.handlers.isNotEmpty()) {
            // Handlers are chained, so each one formats the text the previous one returned.
            Logger.handlers.forEach { s = it.formatMessage(level, s) }
        }

        @Suppress("NAME_SHADOWING")
        val message = s
        Logger.sinks.forEach { it.log(level, message) }
    }
}

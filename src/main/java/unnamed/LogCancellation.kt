/*
 * Builds a timestamped warning that an operation was canceled and no further retries follow. The
 * text passes through each registered filter in order and then goes to every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal class LogCancellation(val timestamp: Instant) {

    fun log() {
        var message = StringBuilder("[")
            .append(
                timestamp.format(
                    Logger.dateTimeFormat,
                    Logger.utcOffset
                )
            )
            .append("] ")
            .append("Operation was canceled, not retrying further")
            .toString()

        val severity = Severity.Warning

        if (Logger.filters.isNotEmpty()) {
            // Filters chain, so each one receives the previous filter's output rather than the
            // original text.
            Logger.filters.forEach { filter ->
                message = filter.formatMessage(severity, message)
            }
        }

        Logger.sinks.forEach { sink ->
            sink.log(severity, message)
        }
    }
}

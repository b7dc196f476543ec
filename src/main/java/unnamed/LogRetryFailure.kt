/*
 * Logs a warning that a numbered attempt failed, attaching the cause through the logger's label
 * formatting after a timestamp prefix. Filters rewrite the text in sequence before each sink
 * receives it.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal class LogRetryFailure(val timestamp: Instant, val attempt: Int, val cause: Throwable) {

    fun log() {
        // The attempt number is inserted as given, so attempt 3 yields the label "Attempt 3
        // failed".
        var message = StringBuilder("[")
            .append(
                timestamp.format(
                    Logger.dateTimeFormat,
                    Logger.utcOffset
                )
            )
            .append("] ")
            .append(Logger.labelValue(cause, "Attempt $attempt failed"))
            .toString()

        val severity = Severity.Warning

        if (Logger.filters.isNotEmpty()) {
            Logger.filters.forEach { filter ->
                message = filter.formatMessage(severity, message)
            }
        }

        Logger.sinks.forEach { sink ->
            sink.log(severity, message)
        }
    }
}

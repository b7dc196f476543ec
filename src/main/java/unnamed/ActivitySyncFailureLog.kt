/*
 * Formats a failed sync attempt as an error-level line, stamped with the timestamp in Logger's
 * format and offset, and sends it to every sink.
 */
package unnamed

import kotlinx.datetime.format
import kotlin.time.Instant

fun logActivitySyncFailure(timestamp: Instant, attempt: Int, error: Throwable, scope: Ub.E_2) {
    // A throwable with no message prints the text null here.
    val message = "[${timestamp.format(Logger.dateTimeFormat, Logger.utcOffset)}] ${"ZCloud activity sync attempt $attempt failed: ${error.message}"}".let { msg ->
        if (Logger.handlers.isEmpty()) {
            msg
        } else {
            Logger.handlers.fold(msg) { msgAcc, messageDecorator ->
                messageDecorator.formatMessage(ErrorLevel, msgAcc)
            }
        }
    }
    Logger.sinks.forEach { it.log(ErrorLevel, message) }
}

/*
 * Logs a queue management exception at error level, using text built by Logger.formatError, then
 * runs it through handlers and sinks.
 */
package unnamed

import kotlinx.datetime.format
import kotlin.time.Instant

fun logQueueManagementError(timestamp: Instant, error: Exception, scope: Ub.E_2) {
    val message = "[${timestamp.format(Logger.dateTimeFormat, Logger.utcOffset)}] ${Logger.formatError("queue management error", error)}".let { msg ->
        if (Logger.handlers.isEmpty()) {
            // With no handlers, the timestamped text goes out unchanged.
            msg
        } else {
            Logger.handlers.fold(msg) { msgAcc, messageDecorator ->
                messageDecorator.formatMessage(ErrorLevel, msgAcc)
            }
        }
    }
    Logger.sinks.forEach { it.log(ErrorLevel, message) }
}

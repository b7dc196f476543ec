/*
 * Logs lost payload feedback at debug level, adds the timestamp, and passes it through handlers
 * before it reaches each sink.
 */
package unnamed

import kotlinx.datetime.format
import kotlin.time.Instant

fun logLostPayloadFeedback(timestamp: Instant, payload: Any?, scope: Ub.E_2) {
    // The payload is written with its toString, or as null when it is absent.
    val message = "[${timestamp.format(Logger.dateTimeFormat, Logger.utcOffset)}] ${"lost payload feedback: $payload"}".let { msg ->
        if (Logger.handlers.isEmpty()) {
            msg
        } else {
            Logger.handlers.fold(msg) { msgAcc, messageDecorator ->
                messageDecorator.formatMessage(DebugLevel, msgAcc)
            }
        }
    }
    Logger.sinks.forEach { it.log(DebugLevel, message) }
}

/*
 * Logs at debug level the connecting attempt number for a connection, labelled with its descriptor
 * identifier.
 */
package unnamed

import kotlinx.datetime.format
import kotlin.jvm.internal.Ref
import kotlin.time.Instant

fun logConnectingAttempt(
    timestamp: Instant,
    connection: ConnectionManager,
    attempt: Ref.IntRef,
    scope: Ub.E_2,
) {

    // attempt.element is read when this runs, so the log shows the shared counter's current value.
    val message = "[${timestamp.format(Logger.dateTimeFormat, Logger.utcOffset)}] ${
        Logger.labelValue(
            attempt.element,
            Logger.prefixWith(connection.descriptor.identifier, "Connecting attempt")
        )
    }".let { msg ->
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

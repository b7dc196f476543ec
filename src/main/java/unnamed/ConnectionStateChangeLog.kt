/*
 * Logs a connection state change at debug level, then sends it through handlers and sinks like the
 * other log helpers.
 */
package unnamed

import com.dalbevio.sdk.core.connection.ConnectionState
import kotlinx.datetime.format
import kotlin.time.Instant

fun logConnectionStateChange(
    timestamp: Instant,
    state: ConnectionState,
    connection: Device,
    scope: Ub.E_2,
) {

    // The given state goes into the text, and the label value is the device's connectionState
    // value read when this runs.
    val message = "[${timestamp.format(Logger.dateTimeFormat, Logger.utcOffset)}] ${
        Logger.labelValue(
            connection.connectionState.value,
            "Adjusting connection state from $state"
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

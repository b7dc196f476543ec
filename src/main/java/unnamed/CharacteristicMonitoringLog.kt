/*
 * Logs at debug level that a characteristic is being monitored, tagging the text with the
 * peripheral identifier and the service UUID through Logger's helpers.
 */
package unnamed

import kotlinx.datetime.format
import kotlin.time.Instant

fun logCharacteristicMonitoring(timestamp: Instant, characteristic: BleCharacteristicConnection, scope: Ub.E_2) {
    // The result of prefixWith becomes the second argument to labelValue, and the UUID string is
    // the first.
    val message = "[${timestamp.format(Logger.dateTimeFormat, Logger.utcOffset)}] ${
        Logger.labelValue(
            characteristic.serviceUuid.toString(),
            Logger.prefixWith(characteristic.peripheral.identifier, "monitoring characteristic")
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

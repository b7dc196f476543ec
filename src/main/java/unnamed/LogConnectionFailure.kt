/*
 * Formats and delivers a warning for a failed device connection. The message is the timestamp in
 * the logger's format and offset, followed by the error text prefixed with the connected device's
 * identifier. Filters rewrite it in sequence before every sink receives the final text. Two
 * top-level functions build the entry and log it in one call.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal class LogConnectionFailure(val timestamp: Instant, val error: Throwable, val device: DeviceConnection) {

    fun log() {
        var message = StringBuilder("[")
            .append(
                timestamp.format(
                    Logger.dateTimeFormat,
                    Logger.utcOffset
                )
            )
            .append("] ")
            .append(
                Logger.prefixWith(
                    device.connectedDevice.identifier, Logger.formatError("Connection failed", error)
                )
            )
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

/** PeripheralConnectionJob logs a failed connection under these names. */
internal fun logConnectionFailure(timestamp: Instant, error: Throwable, device: DeviceConnection) =
    LogConnectionFailure(timestamp, error, device).log()

/**
 * Behaves exactly like logConnectionFailure under another name.
 */
internal fun connectionFailureLogger(timestamp: Instant, error: Throwable, device: DeviceConnection) =
    LogConnectionFailure(timestamp, error, device).log()

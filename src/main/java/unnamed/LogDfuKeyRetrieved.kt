/*
 * Logs at Debug level that a DFU key was retrieved for a device.
 */
package unnamed

import kotlinx.datetime.format
import kotlin.time.Instant

internal fun Logger.logDfuKeyRetrieved(timestamp: Instant, deviceId: String) {
    val message = "[${timestamp.format(timestampFormat, utcOffset)}] " +
            "ZCloud DFU: Successfully retrieved DFU key for device $deviceId"
    var formattedMessage = message
    // Each filter gets the previous filter's output, so filter order matters; every sink receives
    // only the final text.
    filters.forEach { filter ->
        formattedMessage = filter.formatMessage(LogLevel.Debug, formattedMessage)
    }
    sinks.forEach { sink ->
        sink.log(LogLevel.Debug, formattedMessage)
    }
}

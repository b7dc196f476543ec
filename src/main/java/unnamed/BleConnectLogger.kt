/*
 * Logs a debug notice that a BLE connection is starting. The line is the UTC timestamp, then the
 * connected device's identifier-prefixed text with the autoConnect flag.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal class BleConnectLogger(
    private val timestamp: Instant,
    private val autoConnect: Boolean,
    private val device: BleConnection,
) {
    fun log() {
        var message = "[${timestamp.format(timestampFormat, utcOffset)}] "
        val peripheralIdentifier = device.connectedDevice.identifier
        // The prefix comes from the connection's current device, so the device must be set before
        // log().
        message += prefixWith(peripheralIdentifier, "Connecting to ble device (autoConnect=$autoConnect)")
        if (filters.isNotEmpty()) {
            // Filters run in list order on the whole line, timestamp included.
            for (filter in filters) {
                message = filter.formatMessage(DebugLevel, message)
            }
        }
        for (printer in printers) {
            printer.log(DebugLevel, message)
        }
    }
}

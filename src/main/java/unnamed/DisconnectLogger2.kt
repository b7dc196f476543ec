/*
 * Writes an info-level line: the formatted timestamp, then the device-prefixed disconnect-all
 * text, passed through each filter in order before every sink gets it.
 */
package unnamed

import kotlinx.datetime.format
import kotlin.time.Instant

internal fun disconnectLogger2(timestamp: Instant, connection: ModularDevice) {
    var message = "[" + timestamp.format(Logger.format, Logger.offset) + "] " + Logger.prefixWith(connection.id(), "disconnect all connections")

    val logLevel = InfoLevel

    for (filter in Logger.filters) {
        message = filter.formatMessage(logLevel, message)
    }
    for (sink in Logger.sinks) {
        sink.log(logLevel, message)
    }
}

/*
 * Logs at Info level that peer connections already exist.
 */
package unnamed

import kotlinx.datetime.format
import kotlin.time.Instant

internal fun Logger.logPeerConnectionsCreated(timestamp: Instant) {
    val message = "[${timestamp.format(timestampFormat, utcOffset)}] peer connections already created"
    var formattedMessage = message
    // Filters run in sequence; with no filters, sinks get the timestamped message unchanged.
    filters.forEach { filter ->
        formattedMessage = filter.formatMessage(LogLevel.Info, formattedMessage)
    }
    sinks.forEach { sink ->
        sink.log(LogLevel.Info, formattedMessage)
    }
}

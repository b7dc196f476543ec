/*
 * Writes one fixed debug-level line with a bracketed timestamp. The line is filtered in order,
 * then sent to every sink.
 */
package unnamed

import kotlin.time.Instant

internal fun logDownloading(timestamp: Instant) {
    val sb = StringBuilder("[").appendFormattedInstant(timestamp, Logger2.timestampFormat, Logger2.utcOffset)
    sb.append("] Downloading data on right side...")
    var message = sb.toString()

    val logLevel = DebugLevel

    for (filter in Logger2.filters) {
        message = filter.formatMessage(logLevel, message)
    }

    for (sink in Logger2.sinks) {
        sink.log(logLevel, message)
    }
}

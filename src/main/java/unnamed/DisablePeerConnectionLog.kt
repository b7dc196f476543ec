/*
 * Writes one fixed debug log line announcing that the peer connection is being disabled after a
 * raw data download. The line is stamped with the instant given at construction.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class DisablePeerConnectionLog(private val timestamp: Instant) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var appendFormattedInstant: String = "[" + this.timestamp.format(
            Logger.Config.timestampFormat,
            Logger.Config.utcOffset
        ) + "] Disabling peer connection after raw data download..."
        val filters = Logger.Config.filters
        // Each filter's output becomes the next filter's input; with no filters, the stamped text
        // reaches the sinks unchanged.
        if (filters.isNotEmpty()) {
            for (filter in filters) {
                appendFormattedInstant = filter.formatMessage(LogLevel.Debug, appendFormattedInstant)
            }
        }
        for (sink in Logger.Config.sinks) {
            sink.printEntry(LogLevel.Debug, appendFormattedInstant)
        }
    }
}

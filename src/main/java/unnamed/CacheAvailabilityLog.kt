/*
 * Writes one debug log line about checking cache availability. The logger's labelValue helper
 * first combines the fixed text with the cache handle, then the configured filters rewrite the
 * result in order and each sink prints it.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class CacheAvailabilityLog(private val timestamp: Instant, private val cache: CacheHandle) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var prefixWith: String = "[" + this.timestamp.format(
            Logger.Config.timestampFormat,
            Logger.Config.utcOffset
        ) + "] " + Logger.Config.labelValue(
            this.cache,
            "Checking cache availability within"
        )
        val filters = Logger.Config.filters
        if (filters.isNotEmpty()) {
            for (filter in filters) {
                prefixWith = filter.formatMessage(LogLevel.Debug, prefixWith)
            }
        }
        for (sink in Logger.Config.sinks) {
            sink.printEntry(LogLevel.Debug, prefixWith)
        }
    }
}

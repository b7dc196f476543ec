/*
 * Writes one debug log line for an activity sync retry, naming the delay in milliseconds. The line
 * is stamped with the instant captured at construction, not the time the block runs.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class ActivitySyncRetryLog(private val timestamp: Instant, private val delayMillis: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var prefixWith: String = "[" + this.timestamp.format(
            Logger.Config.timestampFormat,
            Logger.Config.utcOffset
        ) + "] " + "ZCloud activity sync: Retrying in ${this.delayMillis}ms..."
        val filters = Logger.Config.filters
        // Filters are chained in list order, each rewriting the previous result, and every sink
        // then gets the final text.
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

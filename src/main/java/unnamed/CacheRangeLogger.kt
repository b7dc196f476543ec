/*
 * Builds a debug log line stamped with the given instant that shows a cache range and its
 * boundaries. It passes the line through every interceptor in order, then writes the result to
 * each sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class CacheRangeLogger(
    val timestamp: Instant,
    val range: CachedSegmentRange,
    val boundaries: CacheHandle,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val r = range
        val b = boundaries
        var s = buildString {
            append("[")
            append(timestamp.format(dateTimeFormat, utcOffset))
            append("] ")
            append("Available cache: range($r), boundaries=($b)")
        }
        // Each interceptor gets the previous one's output, so the interceptor order shapes the
        // final text.
        for (interceptor in interceptors) {
            s = interceptor.intercept(DebugLevel, s)
        }
        for (sink in sinks) {
            sink.write(DebugLevel, s)
        }
    }
}

/*
 * Builds a debug-level log line reporting a subset range and the segment before it, which the text
 * marks as not included. The line is run through Logger2's interceptors in order and written to
 * every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal class SubsetRangeLogger(
    val timestamp: Instant,
    val range: CacheHandle,
    val startSegment: Segment,
) : suspend (Ub.E_2) -> Unit {
    override suspend fun invoke(scope: Ub.E_2) {
        // Both range and startSegment appear through their toString, so the text depends on how
        // those types print.
        var str = StringBuilder()
            .append("[")
            .append(timestamp.format(Logger2.timeFormat, Logger2.offset))
            .append("] ")
            .append("Subset range: $range, starting segment(not included): $startSegment")
            .toString()
        val interceptors = Logger2.interceptors
        val level = DebugLevel
        // Interceptors may rewrite the message before it reaches the sinks.
        if (interceptors.isNotEmpty()) {
            for (interceptor in interceptors) {
                // The order of the interceptor list decides the final text, since each interceptor
                // receives the prior output.
                str = interceptor.intercept(level, str)
            }
        }
        for (sink in Logger2.sinks) {
            sink.write(level, str)
        }
    }
}

/*
 * Formats one debug line that reports alignment values, stamps it with the given instant and sends
 * it to every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal class LogAlignment(
    private val timestamp: Instant,
    private val thumbnails: Long,
    private val buckets: Long,
) {

    fun invokeSuspend() {
        // thumbnails is printed as deviceTimeNanos and buckets as epochTimeNanos.
        val msg = "\uD83D\uDD52 Updating alignment with deviceTimeNanos=$thumbnails, epochTimeNanos=$buckets"
        val sb = StringBuilder()
        sb.append("[")
        sb.append(timestamp.format(Logger2.dateTimeFormat, Logger2.utcOffset))
        sb.append("] ")
        sb.append(msg)
        var result = sb.toString()
        // Filters run in order, and each one receives the previous filter's output.
        for (transform in Logger2.filters) {
            result = transform.formatMessage(DebugLevel, result)
        }
        for (logger in Logger2.sinks) {
            logger.log(DebugLevel, result)
        }
    }
}

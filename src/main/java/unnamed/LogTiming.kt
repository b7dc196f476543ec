/*
 * Logs at debug level how long a labelled operation took, with a per-part average when it covered
 * several packets.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.datetime.format

internal class LogTiming(
    private val triggerTime: Instant,
    private val timestamp: String,
    private val millis: Duration,
    private val packets: Long,
) {

    fun invokeSuspend() {
        // Integer division means 250 ms over 4 packets prints " (62ms/part)". With 0 or 1 packet,
        // no suffix is added and no division occurs.
        val rateStr = if (packets > 1L) " (" + (millis.inWholeMilliseconds / packets) + "ms/part)" else ""
        val msg = "$timestamp took: ${millis.inWholeMilliseconds}ms$rateStr"
        val sb = StringBuilder()
        sb.append("[")
        sb.append(triggerTime.format(Logger2.dateTimeFormat, Logger2.utcOffset))
        sb.append("] ")
        sb.append(msg)
        var result = sb.toString()
        for (transform in Logger2.filters) {
            result = transform.formatMessage(DebugLevel, result)
        }
        for (logger in Logger2.sinks) {
            logger.log(DebugLevel, result)
        }
    }
}

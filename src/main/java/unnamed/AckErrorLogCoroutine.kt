/*
 * Prefixes the throwable, labelled "ack error", with a bracketed, offset-formatted timestamp, lets
 * each filter rewrite it in turn, then sends it to every sink at error level.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

/** Logs an acknowledgment error. */
fun Logger2.logAckError(timestamp: Instant, t: Throwable) {
    val sb = StringBuilder()
    sb.append("[")
    sb.append(timestamp.format(dateTimeFormat, utcOffset))
    sb.append("] ")
    sb.append(labelValue(t, "ack error"))
    var message = sb.toString()
    for (filter in filters) message = filter.formatMessage(ErrorLevel, message)
    sinks.forEach { it.log(ErrorLevel, message) }
}

/*
 * Logs a debug line made of a bracketed, offset-formatted timestamp and a reconnect notice. The
 * notice is prefixed with the module identifier and carries the manager's current activeCount, and
 * each filter rewrites the line before every sink receives it.
 */
package unnamed

import com.dalbevio.sdk.core.ModuleDescriptor
import kotlin.time.Instant
import kotlinx.datetime.format

/** Logs a reconnect attempt. */
fun Logger2.logReconnecting(
    timestamp: Instant,
    prefix1: ConnectionManager,
    prefix2: ModuleDescriptor,
) {
    val sb = StringBuilder()
    sb.append("[")
    sb.append(timestamp.format(dateTimeFormat, utcOffset))
    sb.append("] ")
    sb.append(prefix(prefix2.identifier, "Reconnecting (attempts=${prefix1.activeCount.value})"))
    var message = sb.toString()
    for (filter in filters) message = filter.formatMessage(DebugLevel, message)
    sinks.forEach { it.log(DebugLevel, message) }
}

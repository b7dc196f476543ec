/*
 * Logs an outgoing command at debug level with a timestamp and label; each filter's output feeds
 * the next, and every sink receives the final text.
 */
package unnamed

import kotlinx.datetime.format
import kotlin.time.Instant

internal fun sendCommandLogger(timestamp: Instant, command: ClassFilter) {
    var message = "[" + timestamp.format(Logger.format, Logger.offset) + "] " + Logger.labelValue(command, "📨 Sending command")

    val logLevel = DebugLevel

    for (filter in Logger.filters) {
        message = filter.formatMessage(logLevel, message)
    }
    for (sink in Logger.sinks) {
        sink.log(logLevel, message)
    }
}

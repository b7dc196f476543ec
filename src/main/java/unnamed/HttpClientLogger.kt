/*
 * Writes a debug-level log line naming an HTTP client. The line starts with a bracketed timestamp
 * in Logger2's format and offset, then goes through each handler and on to each sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat

class HttpClientLogger(private val time: Instant, private val client: String) {
    fun log(logger: Any) {
        val builder = androidx.camera.camera2.internal.F_2.r(logger, "[")
        val f: DateTimeFormat<DateTimeComponents> = Logger2.dateTimeFormat
        val e: UtcOffset = Logger2.utcOffset
        // The stored instant is formatted, not the current time, so the line shows the moment
        // passed in at construction.
        builder.append(time.format(f, e))
        builder.append("] ")
        builder.append("HTTP Client: $client")
        var msg = builder.toString()
        val level = DebugLevel
        for (filter in Logger2.handlers) {
            msg = filter.formatMessage(level, msg)
        }
        for (handler in Logger2.sinks) {
            handler.log(level, msg)
        }
    }
}

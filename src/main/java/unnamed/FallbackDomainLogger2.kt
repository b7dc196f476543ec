/*
 * Writes one warning-level log line saying a DNS or certificate failure on the primary domain led
 * to a retry against the secondary one. The line starts with a bracketed timestamp, goes through
 * every entry of Logger2.handlers, and the result goes to every entry of Logger2.sinks.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat

class FallbackDomainLogger2(
    private val time: Instant,
    private val primary: io.ktor.http.N_2,
    private val secondary: io.ktor.http.N_2
) {
    fun log(logger: Any) {
        val builder = androidx.camera.camera2.internal.F_2.r(logger, "[")
        val f: DateTimeFormat<DateTimeComponents> = Logger2.dateTimeFormat
        val e: UtcOffset = Logger2.utcOffset
        androidx.camera.camera2.internal.F_2.z(time, f, e, builder, "] ")
        builder.append("FallbackDomain: DNS/certificate failure on '${primary.b}', retrying against '${secondary.b}'")
        var msg = builder.toString()
        val level = WarningLevel
        // Each handler gets the previous one's output, so the list order decides the final text,
        // and no sink sees the text before every handler has run.
        for (filter in Logger2.handlers) {
            msg = filter.formatMessage(level, msg)
        }
        for (handler in Logger2.sinks) {
            handler.log(level, msg)
        }
    }
}

/*
 * Writes an info-level log line saying a device is being unregistered, after a bracketed
 * timestamp. The line then goes through each handler and is passed to each sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeFormat

class UnregisterDeviceLogger(private val time: Instant, private val deviceId: String) {
    fun log(logger: Any) {
        val builder = androidx.camera.camera2.internal.F_2.r(logger, "[")
        val f = Logger2.dateTimeFormat
        val e: UtcOffset = Logger2.utcOffset
        androidx.camera.camera2.internal.F_2.z(time, f, e, builder, "] ")
        // Logger2.prefixWith joins the device id with the fixed text, and its result is appended
        // as it is.
        builder.append(Logger2.prefixWith(deviceId, "Unregistering device"))
        var msg = builder.toString()
        val level = InfoLevel
        for (filter in Logger2.handlers) {
            msg = filter.formatMessage(level, msg)
        }
        for (handler in Logger2.sinks) {
            handler.log(level, msg)
        }
    }
}

/*
 * Writes a debug-level log line for a successful upload with the payload's byte count, after a
 * bracketed timestamp. The line then goes through each handler and is delivered to each sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeFormat

class UploadSuccessLogger2(private val time: Instant, private val payload: ByteArray) {
    fun log(logger: Any) {
        val sb = androidx.camera.camera2.internal.F_2.r(logger, "[")
        val dateTimeFormat: DateTimeFormat<*> = Logger2.dateTimeFormat
        val utcOffset: UtcOffset = Logger2.utcOffset
        androidx.camera.camera2.internal.F_2.z(this.time, dateTimeFormat, utcOffset, sb, "] ")
        // Only the size is logged, never the payload bytes, so a 512-byte array gives "Uploaded
        // 512 bytes".
        sb.append("ZCloudUploader SUCCESS: Uploaded " + payload.size + " bytes")
        var message = sb.toString()
        val lvl = DebugLevel
        for (filter in Logger2.handlers) {
            message = filter.formatMessage(lvl, message)
        }
        for (sink in Logger2.sinks) {
            sink.log(lvl, message)
        }
    }
}

/*
 * Writes two message types under their own tag bytes, 129 and 130, each followed by its enable
 * value passed through b_2.L, and on reading turns those tags back into messages via fromList;
 * every other value or tag falls through to the base codec.
 */
package unnamed

import codec.ValueCodec
import com.datadog.android.log.internal.logger.b_2
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Custom codec to encode and decode ToggleMessage and IsEnabledMessage of the wakelock_plus plugin.
 */
class WakelockPlusMessagesPigeonCodec : ValueCodec() {
    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is ToggleMessage -> {
                stream.write(129.toInt())
                writeValue(stream, b_2.L(value.enable))
                return
            }
            is IsEnabledMessage -> {
                stream.write(130.toInt())
                writeValue(stream, b_2.L(value.enable))
                return
            }
        }
        super.writeValue(stream, value)
    }

    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        return when (type) {
            // A payload that does not read back as a list gives null rather than an exception.
            129.toByte() -> {
                (readValue(buffer) as? List<Any>)?.let { ToggleMessage.fromList(it) }
            }
            130.toByte() -> {
                (readValue(buffer) as? List<Any>)?.let { IsEnabledMessage.fromList(it) }
            }
            else -> super.readValueOfType(type, buffer)
        }
    }
}

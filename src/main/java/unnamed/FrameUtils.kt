package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException

/**
 * Framing helpers that split raw BLE payloads into a 2-byte header and the body.
 */
object FrameUtils {
    /**
     * Maps the ASCII side byte (`0x52` = `'R'`, `0x4C` = `'L'`) to a [DeviceSide]. Throws
     * [IncorrectArgumentsException] for any other value.
     */
    @Throws(IncorrectArgumentsException::class)
    fun parseDeviceSide(value: Int): DeviceSide = when (value) {
        // Any byte other than these two throws, including the lowercase letters.
        0x52 -> DeviceSide.Right
        0x4C -> DeviceSide.Left
        else -> throw IncorrectArgumentsException("Invalid side value $value")
    }

    /** Returns the first two bytes of [bytes]. */
    fun firstTwoBytes(bytes: ByteArray) = bytes.sliceArray(0..1)

    /** Returns [bytes] without its first two bytes. */
    fun bytesAfterHeader(bytes: ByteArray) = bytes.sliceArray(2 until bytes.size)

    /** The names DeviceEventRouter kind 8 reads a frame by (as FrameCodec): its header, its body, a side byte. */
    fun header(bytes: ByteArray) = firstTwoBytes(bytes)

    fun body(bytes: ByteArray) = bytesAfterHeader(bytes)

    fun sideOf(value: Byte) = parseDeviceSide(value.toInt() and 0xFF)
}

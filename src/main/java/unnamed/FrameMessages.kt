package unnamed

import com.dalbevio.sdk.core.device.DeviceSide

// The messages DeviceEventRouter kind 8 decodes a module's frames into, by their two header bytes.
// Where the device layer has a parser for a frame (the command frames, the sync info [01, 06], the
// bootloader info) kind 8's name joins it; the frames the tree shows no layout of come as their
// undecoded body (RawPayloadMessage).

/** The five flag bits of a status frame's first byte (bits 0, 1, 4, 5 and 7). */
data class StatusFlags(
    val bit0: Boolean,
    val bit1: Boolean,
    val bit4: Boolean,
    val bit5: Boolean,
    val bit7: Boolean,
)

/** A level byte of a status frame, unsigned. */
data class StatusLevel(val value: Int) {
    companion object {
        fun fromByte(value: Byte) = StatusLevel(value.toInt() and 0xFF)

        fun parseSecondaryFrame(frame: ByteArray): Any = RawPayloadMessage(FrameCodec.body(frame))

        fun parseFrame0105(frame: ByteArray): Any = RawPayloadMessage(FrameCodec.body(frame))

        /** The sync info, behind the [01, 06] header parseSyncInfo skips. */
        fun parseFrame0106(frame: ByteArray): Any = DeviceProtocol.parseSyncInfo(frame)

        fun parseFrame0109(frame: ByteArray): Any = RawPayloadMessage(FrameCodec.body(frame))

        fun parseFrame0110(frame: ByteArray): Any = RawPayloadMessage(FrameCodec.body(frame))

        fun parseFrame0112(frame: ByteArray): Any = RawPayloadMessage(FrameCodec.body(frame))
    }
}

/** A status frame: its flags and two levels. */
data class FlagsStatusMessage(val flags: StatusFlags, val first: StatusLevel, val second: StatusLevel) : IncomingMessage()

/** Kind 8's status message (the status of the device layer, 0x66, is MotionMessage). */
fun StatusMessage(flags: StatusFlags, first: StatusLevel, second: StatusLevel) = FlagsStatusMessage(flags, first, second)

/** A side's text. */
data class SideTextMessage(val text: String, val side: DeviceSide) : IncomingMessage()

/** A side's number. */
data class SideValueMessage(val value: Long, val side: DeviceSide) : IncomingMessage()

/** A frame's body as it came. */
class RawPayloadMessage(val payload: ByteArray) : IncomingMessage()

/** A frame no parser takes. */
object UnknownMessage : IncomingMessage()

object MessageParsers {
    /** A frame of the command protocol, as the device layer's decoder reads it. */
    fun parseCommandFrame(frame: ByteArray): Any = MessageDecoder().decode(frame) ?: UnknownMessage

    fun parseFrame0101(frame: ByteArray): Any = RawPayloadMessage(FrameCodec.body(frame))

    fun parseFrame0125(frame: ByteArray): Any = RawPayloadMessage(FrameCodec.body(frame))

    fun parseFrame0127(frame: ByteArray): Any = RawPayloadMessage(FrameCodec.body(frame))

    /** UTF-8 text, up to its first zero byte. */
    fun decodeText(bytes: ByteArray): String = bytes.takeWhile { it != 0.toByte() }.toByteArray().decodeToString()

    fun readLong(bytes: ByteArray, range: IntRange): Long = bytes.littleEndianLong(range)
}

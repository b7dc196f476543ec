/*
 * Decodes a bootloader info frame. After the header come a side byte, three version bytes and an
 * activity state code.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide

abstract class FrameParser {
    companion object {
        @JvmStatic
        @Throws(CloneNotSupportedException::class, ConnectionFailedException2::class)
        fun parse(input: ByteArray): BootloaderInfoMessage {
            // At least five bytes must follow the header, or the indexing below throws.
            val bytes = FrameUtils.bytesAfterHeader(input)
            val side = bytes[0]
            // Only the ASCII bytes 'R' and 'L' are accepted; any other value aborts with
            // ConnectionFailedException2.
            val parsedSide = when (side) {
                'R'.code.toByte() -> DeviceSide.Right
                'L'.code.toByte() -> DeviceSide.Left
                else -> throw ConnectionFailedException2("Invalid side byte value: $side")
            }
            // Byte.toInt sign-extends, so a byte of 0xFF gives -1.
            val mainVersion = bytes[1].toInt()
            val subVersion = bytes[2].toInt()
            val patchVersion = bytes[3].toInt()
            val activityState = bytes[4].toInt()
            // An unknown activity code falls back to ActivityState.None instead of failing.
            val parsedActivityState = ActivityState.values().find { it.code == activityState } ?: ActivityState.None

            return BootloaderInfoMessage(parsedSide, mainVersion, subVersion, patchVersion, parsedActivityState)
        }
    }
}

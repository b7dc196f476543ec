/*
 * Message that carries one chunk of bytes along with its side, signal mode and declared length.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide

class ChunkDataMessage(
    val side: DeviceSide,
    val mode: MessageSignalMode,
    val length: Int,
    val payload: ByteArray,
) : CandidateMessage() {
    /**
     * Arrays would otherwise compare by identity, so payload is compared by content. Two messages
     * with equal fields and equal bytes are equal even when they hold different arrays.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChunkDataMessage) return false

        if (side != other.side) return false
        if (mode != other.mode) return false
        if (length != other.length) return false
        if (!payload.contentEquals(other.payload)) return false

        return true
    }

    /**
     * Uses contentHashCode so that equal payloads hash alike, which keeps hashCode consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = side.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + length.hashCode()
        result = 31 * result + payload.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "ChunkDataMessage(side=$side, mode=$mode, length=$length, payload=${payload.contentToString()})"
    }
}

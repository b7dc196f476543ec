package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException

/**
 * A module's answer to the peer link query (0xFA) and enable (0xFE): whether the link is enabled,
 * and whether it is up (enabled and the peer present).
 */
data class PeerLinkMessage(val enabled: Boolean, val linkUp: Boolean, override val side: DeviceSide) : SideMessage() {
    companion object {
        /** Reads a [opcode, type, side, enabled, link up] frame. */
        fun parse(frame: ByteArray): PeerLinkMessage {
            val body = frame.removed()
            if (body.size < 3) throw IncorrectArgumentsException("Peer link message too short: ${body.size} bytes")
            return PeerLinkMessage(body[1].toInt() != 0, body[2].toInt() != 0, body[0].toSide())
        }
    }
}

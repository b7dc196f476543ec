/*
 * Message pairing a device's public key string with the side it came from, with value-style
 * equality.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide

class DevicePubKeyMessage(
    val publicKey: String,
    override val side: DeviceSide,
) : SideMessage() {
    /**
     * Equal when both the key text and the side match, so the same key from two sides gives two
     * distinct messages.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DevicePubKeyMessage) return false

        if (publicKey != other.publicKey) return false
        if (side != other.side) return false

        return true
    }

    override fun hashCode(): Int {
        var result = publicKey.hashCode()
        result = 31 * result + side.hashCode()
        return result
    }

    override fun toString(): String {
        return "DevicePubKeyMessage(publicKey=$publicKey, side=$side)"
    }
}

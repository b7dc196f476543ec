/*
 * Pairs a firmware Version with the device side it came from, with value equality, hashing and a
 * readable toString over both fields.
 */
package unnamed

import com.dalbevio.sdk.core.Version
import com.dalbevio.sdk.core.device.DeviceSide

public class FirmwareMessage(public val version: Version, override val side: DeviceSide) : SideMessage() {

    public override fun toString(): String {
        return "FirmwareMessage(version=$version, side=${side})"
    }

    public override fun hashCode(): Int {
        // The same version reported on two sides gives hashes that differ by exactly the
        // difference of the two side hashes.
        val result = version.hashCode() * 31 + side.hashCode()
        return result
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FirmwareMessage) {
            return false
        }
        val that = other
        val thatVersion = that.version
        if (this.version != thatVersion) {
            return false
        }
        if (side != that.side) {
            return false
        }
        return true
    }
}

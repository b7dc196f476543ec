/*
 * Carries an elevation with its raw side and message header, compared and hashed by all three
 * values.
 */
package unnamed

public class NegativeElevation(public val elevation: Double, override val rawSide: DeviceProtocol, public val header: MessageHeader) : SideMappedEvent() {
    public override fun toString(): String {
        return "NegativeElevation(elevation=$elevation, rawSide=$rawSide, header=$header)"
    }

    public override fun hashCode(): Int {
        val result = (elevation.hashCode() * 31 + rawSide.hashCode()) * 31 + header.hashCode()
        return result
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NegativeElevation) {
            return false
        }
        val that = other
        val thatElevation = that.elevation
        // Double.compareTo treats NaN as equal to NaN and -0.0 as different from 0.0, which keeps
        // equals in step with Double.hashCode.
        if (this.elevation.compareTo(thatElevation) != 0) {
            return false
        }
        if (rawSide != that.rawSide) {
            return false
        }
        if (header != that.header) {
            return false
        }
        return true
    }
}

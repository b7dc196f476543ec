/*
 * Wraps a roll angle, raw side and header; equality and hashing cover all three fields.
 */
package unnamed

public class RollAngleEvent1(public val angle: Double, override val rawSide: DeviceProtocol, public val header: MessageHeader) : SideMappedEvent() {
    public override fun toString(): String {
        return "RollAngleEvent1(angle=$angle, rawSide=$rawSide, header=$header)"
    }

    public override fun hashCode(): Int {
        val result = (angle.hashCode() * 31 + rawSide.hashCode()) * 31 + header.hashCode()
        return result
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RollAngleEvent1) {
            return false
        }
        val that = other
        val thatAngle = that.angle
        // compareTo is used instead of == so that two NaN angles count as equal and -0.0 and 0.0
        // do not, matching how angle.hashCode behaves.
        if (this.angle.compareTo(thatAngle) != 0) {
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

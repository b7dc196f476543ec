/*
 * Has the same shape as the other roll angle event: an angle, raw side and header, with equality
 * and hashing over all three.
 */
package unnamed

public class RollAngleEvent2(public val angle: Double, override val rawSide: DeviceProtocol, public val header: MessageHeader) : SideMappedEvent() {
    public override fun toString(): String {
        return "RollAngleEvent2(angle=$angle, rawSide=$rawSide, header=$header)"
    }

    /**
     * Because 961 is odd, with equal rawSide and header two angles get different hashes whenever
     * their Double.hashCode values differ.
     */
    public override fun hashCode(): Int {
        val result = (angle.hashCode() * 31 + rawSide.hashCode()) * 31 + header.hashCode()
        return result
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RollAngleEvent2) {
            return false
        }
        val that = other
        val thatAngle = that.angle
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

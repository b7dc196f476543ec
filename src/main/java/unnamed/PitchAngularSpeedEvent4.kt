/*
 * Event holding a Double pitch angular speed, the raw protocol side and the message header, with
 * value-style equality.
 */
package unnamed

class PitchAngularSpeedEvent4(
    val speed: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PitchAngularSpeedEvent4) return false

        // compareTo is used instead of ==, so NaN equals NaN while 0.0 and -0.0 differ. This
        // matches Double.hashCode, which keeps equal events hashing alike.
        if (speed.compareTo(other.speed) != 0) return false
        if (rawSide != other.rawSide) return false
        if (header != other.header) return false

        return true
    }

    override fun hashCode(): Int {
        var result = speed.hashCode()
        result = 31 * result + rawSide.hashCode()
        result = 31 * result + header.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed name keeps the 4 suffix.
        return "PitchAngularSpeedEvent4(speed=$speed, rawSide=$rawSide, header=$header)"
    }
}

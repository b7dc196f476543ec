/*
 * Event holding a Double pitch angular speed for a phase, the raw protocol side and the message
 * header, with value-style equality.
 */
package unnamed

class PitchAngularSpeedPhaseEvent(
    val speed: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PitchAngularSpeedPhaseEvent) return false

        // compareTo treats NaN as equal to itself and separates 0.0 from -0.0, which stays
        // consistent with speed.hashCode below.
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
        // The printed name drops the Event suffix.
        return "PitchAngularSpeedPhase(speed=$speed, rawSide=$rawSide, header=$header)"
    }
}

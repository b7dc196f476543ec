/*
 * Holds a speed reading with its raw side and message header, compared and hashed field by field.
 */
package unnamed

internal data class SpeedEvent1(
    val speed: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpeedEvent1) return false

        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches how
        // Double.hashCode behaves.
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
}

/*
 * Event carrying an integer energy reading, the raw protocol side and the message header, with
 * value-style equality.
 */
package unnamed

class EnergyEvent(
    val energy: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnergyEvent) return false

        if (energy != other.energy) return false
        if (rawSide != other.rawSide) return false
        if (header != other.header) return false

        return true
    }

    override fun hashCode(): Int {
        // The Int reading seeds the hash directly, and each later field is folded in with the
        // factor 31.
        var result = energy
        result = 31 * result + rawSide.hashCode()
        result = 31 * result + header.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed name is "Energy", not the class name.
        return "Energy(energy=$energy, rawSide=$rawSide, header=$header)"
    }
}

/*
 * Holds a distance reading together with its raw side and message header as one SideMappedEvent.
 */
package unnamed

data class DistanceEvent(
    val distance: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent() {
    /**
     * Text is labelled Distance, e.g. Distance(distance=1.5, rawSide=..., header=...).
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("Distance(")
            append("distance=$distance")
            append(", rawSide=$rawSide")
            append(", header=")
            append(header)
            append(")")
        }.toString()
    }
}

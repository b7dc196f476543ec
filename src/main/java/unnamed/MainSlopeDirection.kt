/*
 * Event carrying a slope direction value together with its side and message header.
 */
package unnamed

data class MainSlopeDirection(
    val direction: Double,
    override val rawSide: Side,
    val header: MessageHeader
) : SideMappedEvent()

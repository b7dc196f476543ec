/*
 * Event carrying a relative roll angle together with its side and message header.
 */
package unnamed

data class RelativeRollAngleEvent1(
    val angle: Double,
    override val rawSide: Side,
    val header: MessageHeader
) : SideMappedEvent()

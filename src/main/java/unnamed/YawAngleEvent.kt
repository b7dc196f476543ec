/*
 * Event with a Double yaw angle, a raw side and an event header.
 */
package unnamed

data class YawAngleEvent1(
    val angle: Double,
    override val rawSide: Side,
    val header: EventHeader,
) : SideMappedEvent()

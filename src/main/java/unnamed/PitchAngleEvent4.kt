/*
 * Angle event with header; its DeviceSide is derived from rawSide by SideMappedEvent.
 */
package unnamed

data class PitchAngleEvent4(
    val angle: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

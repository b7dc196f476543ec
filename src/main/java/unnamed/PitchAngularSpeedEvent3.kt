/*
 * Event carrying a pitch angular speed value, its side and header.
 */
package unnamed

data class PitchAngularSpeedEvent3(
    val speed: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

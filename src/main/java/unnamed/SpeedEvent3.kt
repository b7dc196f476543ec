package unnamed

/**
 * Event representing speed measurement
 */
data class SpeedEvent3(
    val speed: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

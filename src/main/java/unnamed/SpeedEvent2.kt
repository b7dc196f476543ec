package unnamed

/**
 * Event representing speed measurement
 */
data class SpeedEvent2(
    val speed: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

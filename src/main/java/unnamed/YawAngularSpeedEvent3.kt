package unnamed

/**
 * One yaw angular speed reading tagged with its raw side and message header.
 */
data class YawAngularSpeedEvent3(
    val speed: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()

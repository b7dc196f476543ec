package unnamed

/**
 * Roll angular speed reading with the raw device side and its message header.
 */
data class RollAngularSpeedEvent4(val speed: Double, override val rawSide: DeviceProtocol, val header: MessageHeader) :
    SideMappedEvent()

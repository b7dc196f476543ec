package unnamed

/**
 * Event representing cadence measurement
 */
data class CadenceU16(
    val cadence: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

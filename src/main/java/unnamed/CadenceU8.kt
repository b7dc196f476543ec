package unnamed

/**
 * Event representing cadence measurement
 */
data class CadenceU8(
    val cadence: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

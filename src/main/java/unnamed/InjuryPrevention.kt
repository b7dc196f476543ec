package unnamed

/**
 * Injury prevention with side
 */
data class InjuryPrevention(
    val prevention: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

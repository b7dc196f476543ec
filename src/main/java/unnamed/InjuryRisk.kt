package unnamed

/**
 * Injury risk with side
 */
data class InjuryRisk(
    val risk: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

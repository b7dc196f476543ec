package unnamed

/**
 * Proportion of type 1 with side
 */
data class ProportionType1(
    val proportion: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

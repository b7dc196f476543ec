package unnamed

/**
 * Proportion of type 2 with side
 */
data class ProportionType2(
    val proportion: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

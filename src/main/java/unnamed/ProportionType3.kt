package unnamed

/**
 * Type 3 proportion event.
 *
 * @param proportion The proportion value.
 */
public data class ProportionType3(
    val proportion: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

/*
 * Event that carries a proportion value for one side, together with its message header.
 */
package unnamed

internal data class ProportionType4(
    val proportion: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()

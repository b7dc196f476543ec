/*
 * Event that carries a stiffness value for one side, together with its message header.
 */
package unnamed

internal data class LegStiffness(
    val stiffness: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()

/*
 * Carries a clearance value together with its message header and raw protocol side.
 */
package unnamed

data class CycleClearance(
    val clearance: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()

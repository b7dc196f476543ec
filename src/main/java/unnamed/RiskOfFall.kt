/*
 * Event pairing an Int risk value with raw side and header.
 */
package unnamed

data class RiskOfFall(
    val risk: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

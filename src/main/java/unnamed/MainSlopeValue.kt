/*
 * Event pairing a Double value with its raw side and header.
 */
package unnamed

data class MainSlopeValue(
    val value: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

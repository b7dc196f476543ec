/*
 * An event value holding slope, direction, header and raw side.
 */
package unnamed

data class MainSlopeAndDirection(
    val slope: Double,
    val direction: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

/*
 * Cycle width value tied to a raw side and message header.
 */
package unnamed

data class CycleWidth(
    val width: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()

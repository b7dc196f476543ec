/*
 * Event carrying a height value, its raw side and message header.
 */
package unnamed

data class CycleHeight(
    val height: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
): SideMappedEvent()

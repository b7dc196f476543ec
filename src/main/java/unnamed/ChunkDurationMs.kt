/*
 * Event carrying an integer duration with its raw side and message header.
 */
package unnamed

data class ChunkDurationMs(
    val duration: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

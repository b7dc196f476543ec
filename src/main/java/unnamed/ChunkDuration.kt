/*
 * Data class pairing a duration with its raw side and header.
 */
package unnamed

data class ChunkDurationS(
    val duration: Int,
    override val rawSide: RawSide,
    val header: MessageHeader
) : SideMappedEvent()

/*
 * Data class pairing a state id with its raw side and header.
 */
package unnamed

data class StartState(
    val stateId: Int,
    override val rawSide: RawSide,
    val header: MessageHeader
) : SideMappedEvent()

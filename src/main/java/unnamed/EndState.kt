/*
 * Event carrying a state id with its side and message header.
 */
package unnamed

data class EndState(
    val stateId: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

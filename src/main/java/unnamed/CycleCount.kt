/*
 * Protocol message holding a cycle count with its rawSide and message header.
 */
package unnamed

data class CycleCount(
    val count: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : DeviceProtocolMessage()

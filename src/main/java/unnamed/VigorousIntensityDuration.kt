/*
 * Protocol message holding a duration value with its rawSide and message header.
 */
package unnamed

data class VigorousIntensityDuration(
    val duration: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : DeviceProtocolMessage()

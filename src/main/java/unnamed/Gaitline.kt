/*
 * Pairs an Int gaitline value with a raw side and a message header.
 */
package unnamed

internal data class Gaitline(
    val gaitline: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()

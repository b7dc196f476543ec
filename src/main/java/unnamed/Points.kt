/*
 * Pairs an Int points value with a raw side and a message header.
 */
package unnamed

internal data class Points(
    val points: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()

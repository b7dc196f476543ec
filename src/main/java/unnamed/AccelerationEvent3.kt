/*
 * Side-mapped event holding an acceleration value and its message header.
 */
package unnamed

data class AccelerationEvent3(
    val acceleration: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()

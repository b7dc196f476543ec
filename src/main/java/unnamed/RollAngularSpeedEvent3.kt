/*
 * Side-mapped event holding a speed, its raw protocol side and header.
 */
package unnamed

data class RollAngularSpeedEvent3(
    val speed: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()

/*
 * Side-mapped event with a speed value, raw protocol side and header.
 */
package unnamed

data class YawAngularSpeedPhase(
    val speed: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()

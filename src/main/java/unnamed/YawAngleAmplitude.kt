/*
 * Event carrying a yaw angle amplitude with its side and header.
 */
package unnamed

data class YawAngleAmplitude(
    val amplitude: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
): SideMappedEvent()

/*
 * Yaw angle value tied to a raw side and message header.
 */
package unnamed

data class YawAngleEvent4(
    val angle: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()

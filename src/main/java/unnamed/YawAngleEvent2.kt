/*
 * Event carrying a yaw angle, its raw side and message header.
 */
package unnamed

data class YawAngleEvent2(
    val angle: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
): SideMappedEvent()

/*
 * Holds a yaw angle value with its raw device side and message header.
 */
package unnamed

data class YawAngleEvent3(val angle: Double, override val rawSide: DeviceProtocol, val header: MessageHeader) : SideMappedEvent()

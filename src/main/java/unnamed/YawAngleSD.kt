/*
 * Yaw angle sd value tied to a raw side and message header.
 */
package unnamed

data class YawAngleSD(
    val sd: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()

/*
 * Event carrying a Double speed with its raw side and message header.
 */
package unnamed

data class SpeedEvent4(
    val speed: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

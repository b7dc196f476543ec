/*
 * Integer-duration event; SideMappedEvent maps its raw side to a DeviceSide.
 */
package unnamed

data class DurationPhase4(
    val duration: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent()

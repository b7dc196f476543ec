/*
 * Holds a pitch angular speed value with its raw side and message header as a side-mapped event.
 */
package unnamed

data class PitchAngularSpeedEvent2(
    val speed: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent() {
    override fun toString(): String = "PitchAngularSpeedEvent2(speed=$speed, rawSide=$rawSide, header=$header)"
}

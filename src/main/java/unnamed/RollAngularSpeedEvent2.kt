/*
 * Carries a roll angular speed reading with its raw device side and message header.
 */
package unnamed

data class RollAngularSpeedEvent2(
    val speed: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader

) : SideMappedEvent() { override fun toString(): String =
    "RollAngularSpeedEvent2(speed=$speed, rawSide=$rawSide, header=$header)" }

/*
 * Holds a yaw angular speed reading with its raw side and message header as a SideMappedEvent.
 */
package unnamed

data class YawAngularSpeedEvent1(
    val speed: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent() {
    /**
     * Example text: YawAngularSpeedEvent1(speed=12.5, rawSide=..., header=...).
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("YawAngularSpeedEvent1(")
            append("speed=$speed")
            append(", rawSide=$rawSide")
            append(", header=")
            append(header)
            append(")")
        }.toString()
    }
}

/*
 * Same fields as YawAngularSpeedEvent1, but a separate SideMappedEvent type, so the two speed
 * readings stay distinct.
 */
package unnamed

data class YawAngularSpeedEvent2(
    val speed: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent() {
    /**
     * Example text: YawAngularSpeedEvent2(speed=12.5, rawSide=..., header=...).
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("YawAngularSpeedEvent2(")
            append("speed=$speed")
            append(", rawSide=$rawSide")
            append(", header=")
            append(header)
            append(")")
        }.toString()
    }
}

package unnamed

/**
 * Event carrying a roll angle.
 *
 * @property angle Roll angle.
 * @property rawSide Physical side where the notifications comes from.
 * @property header [MessageHeader] of the received message.
 */
data class RollAngleEvent4(
    val angle: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent() {
}

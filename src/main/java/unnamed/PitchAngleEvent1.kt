package unnamed

/**
 * Event carrying a pitch angle.
 *
 * @property angle Pitch angle.
 * @property rawSide Physical side where the notifications comes from.
 * @property header [MessageHeader] of the received message.
 */
data class PitchAngleEvent1(
    val angle: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent() {
}

package unnamed

/**
 * Represents the roll angle amplitude data from a sensor.
 *
 * @property amplitude The measured roll angle amplitude
 * @property rawSide The raw value indicating which side of the body the measurement was taken from
 * @property header The message header containing metadata about the data packet
 *
 * @see SideMappedEvent for the base sensor data structure
 */
data class RollAngleAmplitude(
    val amplitude: Double,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent()

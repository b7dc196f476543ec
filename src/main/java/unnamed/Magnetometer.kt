package unnamed

/**
 * Magnetometer sensor configuration.
 */
data class Magnetometer(
    val sampleRate: SampleRate,
    val decimation: SensorPayloadCodec,
    val flags: Array<ImuConfigRegisterField>
)

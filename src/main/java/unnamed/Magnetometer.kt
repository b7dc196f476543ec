package unnamed

/**
 * Magnetometer sensor configuration.
 */
data class Magnetometer(
    val sampleRate: SampleRate,
    val decimation: Decimation,
    val flags: Array<ImuConfigRegisterField>
)

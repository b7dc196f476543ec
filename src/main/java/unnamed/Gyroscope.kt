package unnamed

/**
 * Gyroscope configuration settings.
 *
 * @property sampleRate sample rate of the gyroscope.
 * @property fullScale full-scale of the gyroscope.
 * @property decimation decimation parameter.
 * @property flags gyroscope register fields.
 */
data class Gyroscope(
    val sampleRate: SampleRate,
    val fullScale: GyroFullScale,
    val decimation: Decimation,
    val flags: Array<GyroRegisterField>,
)

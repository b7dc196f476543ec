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
    val fullScale: SensorPayloadCodec,
    val decimation: SensorPayloadCodec,
    val flags: Array<GyroRegisterField>,
)

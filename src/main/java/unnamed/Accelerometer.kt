/*
 * Immutable bundle of sample rate, full scale, decimation and register flags.
 */
package unnamed

data class Accelerometer(
    val sampleRate: SampleRate,
    val fullScale: FullScale,
    val decimation: Decimation,
    val flags: Array<AccelRegisterField>,
)

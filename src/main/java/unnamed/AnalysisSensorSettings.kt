package unnamed

/*
 * The MEMS settings the analysis environments load (MemsConfigurations: sample rate, accelerometer
 * full scale). Walking and running record at the insole's usual 100 Hz with the ±4 g scale of
 * resolution code 1; jumps, with their harder landings, at 200 Hz with the ±16 g of code 3.
 */

/** The sample rates. */
object SensorConfigs {
    val DEFAULT: SampleRate = R100Hz
}

/** The accelerometer full scales. */
object MemsSettings {
    val DEFAULT: FullScale = AccelResolution1
    val JUMP: FullScale = AccelResolution3
}

/** The jump environment's sample rate. */
val MemsSensitivity: SampleRate = R200Hz

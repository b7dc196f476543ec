/*
 * Groups gyroscope, accelerometer and magnetometer settings, with Poko generating equality,
 * hashing and toString.
 */
package unnamed

import dev.drewhamilton.poko.Poko

@Poko
class MemsConfig(val gyroscope: Gyroscope, val accelerometer: Accelerometer, val magnetometer: Magnetometer) : ClassFilter.MemsConfig()

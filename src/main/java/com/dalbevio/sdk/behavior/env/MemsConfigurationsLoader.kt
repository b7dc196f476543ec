package com.dalbevio.sdk.behavior.env

import com.dalbevio.sdk.core.device.DeviceRegistry
import com.dalbevio.sdk.core.exception.DeviceNotFoundException
import unnamed.Accelerometer
import unnamed.Gyroscope
import unnamed.MemsConfig
import unnamed.MemsConfig2
import unnamed.Magnetometer
import unnamed.RawCommand
import unnamed.RequestManager

/**
 * [EnvironmentLoader] implementation that writes [MemsConfigurations] to the device's
 * MEMS sensors.
 *
 * Three MEMS sensors are configured:
 * - **Gyroscope** — sets [unnamed.Gyroscope.sampleRateHz] from [memsConfigurations];
 *   [unnamed.Gyroscope.fullScaleDps], [unnamed.Gyroscope.decimation], and [unnamed.Gyroscope.flags]
 *   are passed through unchanged from [unnamed.MemsConfig2].
 * - **Accelerometer** — sets [unnamed.Accelerometer.sampleRateHz] from [memsConfigurations] (the same
 *   rate as the gyroscope) and [unnamed.Accelerometer.fullScaleG] from the accelerometer resolution.
 *   [unnamed.Accelerometer.decimation] and [unnamed.Accelerometer.flags] are passed through unchanged.
 * - **Magnetometer** — not adjustable via this loader; the current configuration is written back as-is.
 *
 * The loader performs a **read-then-write** against the device:
 * ```
 * [READ]  MemsConfig2  (0xE7)  — current sensor configuration from the device
 * [WRITE] MemsConfig           — composite write buffer with merged settings
 * ```
 *
 * [unload] is a no-op.
 */
class MemsConfigurationsLoader(
    val memsConfigurations: MemsConfigurations,
    val deviceId: String,
    val deviceRegistry: DeviceRegistry,
) : EnvironmentLoader {
    /**
     * Reads the current [MemsConfig2] from the device (command `0xE7`) to preserve the
     * unmodified sub-configurations for Gyroscope, Accelerometer, and Magnetometer, then
     * writes a new [MemsConfig] with the gyroscope and accelerometer sample rates and the
     * accelerometer resolution taken from [memsConfigurations].
     *
     * @throws DeviceNotFoundException if [deviceId] is not a [RequestManager] in [deviceRegistry]
     */
    override suspend fun load() {
        // Only a RequestManager can run the query and the write below, so a device of any other
        // type is treated the same as an unknown ID.
        val device = deviceRegistry[deviceId] as? RequestManager ?: throw DeviceNotFoundException()

        // The read must come before the write: every field not taken from memsConfigurations is
        // copied from this snapshot, so those settings keep the values the device already has. The
        // cast throws ClassCastException if the reply is any other type.
        val current = device.queryWithCallback(
            RawCommand(0xE7.toByte()),
            MemsConfig2::class
        ) as MemsConfig2

        // One sampleRate drives both the gyroscope and the accelerometer, so the two always share
        // a rate. The magnetometer is rebuilt entirely from current values.
        val mergedConfig = MemsConfig(
            gyroscopeConfig = Gyroscope(
                sampleRateHz = memsConfigurations.sampleRate,
                fullScaleDps = current.gyroscope.fullScaleDps,
                decimation = current.gyroscope.decimation,
                flags = current.gyroscope.flags
            ),
            accelerometerConfig = Accelerometer(
                sampleRateHz = memsConfigurations.sampleRate,
                fullScaleG = memsConfigurations.accelerometerResolution,
                decimation = current.accelerometer.decimation,
                flags = current.accelerometer.flags
            ),
            magnetometerConfig = Magnetometer(
                sampleRateHz = current.magnetometer.sampleRateHz,
                decimation = current.magnetometer.decimation,
                flags = current.magnetometer.flags
            )
        )

        // All three sensor blocks are sent in one MemsConfig. The previous settings are not kept
        // anywhere, and unload does not restore them.
        device.writeSuspend(mergedConfig)
    }

    /**
     * No-op. The configuration written by [load] is not restored.
     */
    override suspend fun unload() { }
}

package com.dalbevio.sdk.behavior.env

import unnamed.Accelerometer
import unnamed.AccelRegisterField
import unnamed.ConnectionType
import unnamed.Decimation
import unnamed.FullScale
import unnamed.GyroFullScale
import unnamed.GyroRegisterField
import unnamed.Gyroscope
import unnamed.ImuConfigRegisterField
import unnamed.Magnetometer
import unnamed.MemsConfig
import unnamed.SampleRate

/*
 * The device settings the environment loaders write, by the names the loaders use (next to them,
 * since the same names as constructors cannot stand in package unnamed).
 */

/** The activity a limp characterization records; no environment of the SDK sets it yet. */
private object LimpCharacterizationType : ConnectionType

val ConnectionType.Companion.LimpCharacterization: ConnectionType get() = LimpCharacterizationType

/** [MemsConfig] by the names the MEMS loader passes. */
fun MemsConfig(gyroscopeConfig: Gyroscope, accelerometerConfig: Accelerometer, magnetometerConfig: Magnetometer): MemsConfig =
    MemsConfig(gyroscope = gyroscopeConfig, accelerometer = accelerometerConfig, magnetometer = magnetometerConfig)

/** [Gyroscope] by the names the MEMS loader passes. */
fun Gyroscope(sampleRateHz: SampleRate, fullScaleDps: GyroFullScale, decimation: Decimation, flags: Array<GyroRegisterField>): Gyroscope =
    Gyroscope(sampleRate = sampleRateHz, fullScale = fullScaleDps, decimation = decimation, flags = flags)

/** [Accelerometer] by the names the MEMS loader passes. */
fun Accelerometer(sampleRateHz: SampleRate, fullScaleG: FullScale, decimation: Decimation, flags: Array<AccelRegisterField>): Accelerometer =
    Accelerometer(sampleRate = sampleRateHz, fullScale = fullScaleG, decimation = decimation, flags = flags)

/** [Magnetometer] by the names the MEMS loader passes. */
fun Magnetometer(sampleRateHz: SampleRate, decimation: Decimation, flags: Array<ImuConfigRegisterField>): Magnetometer =
    Magnetometer(sampleRate = sampleRateHz, decimation = decimation, flags = flags)

val Gyroscope.fullScaleDps: GyroFullScale get() = fullScale

val Magnetometer.sampleRateHz: SampleRate get() = sampleRate

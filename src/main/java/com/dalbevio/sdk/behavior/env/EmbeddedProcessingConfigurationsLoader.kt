/*
 * Pushes embedded processing settings to one registered device when the environment is loaded.
 * load looks the device up by id and sends two writes in order: first the chunk interval, then the
 * minimum consecutive strides tagged with an algorithm type. unload only logs.
 */
package com.dalbevio.sdk.behavior.env

import com.dalbevio.sdk.core.device.DeviceRegistry
import unnamed.ConnectionType as ActivityType
import unnamed.ConfigurableDevice
import unnamed.Logger
import unnamed.SensorPayloadCodec
import unnamed.SetChunkIntervalAction
import unnamed.SetMinimumConsecutiveStridesAction
import unnamed.WalkingAlgoType

class EmbeddedProcessingConfigurationsLoader(
    val configurations: EmbeddedProcessingConfigurations,
    val deviceId: String,
    val deviceRegistry: DeviceRegistry
) : EnvironmentLoader {
    override suspend fun load() {
        Logger.debug { "loading embedded processing configurations for device $deviceId" }
        // A missing id throws IllegalStateException. A device that is not a ConfigurableDevice
        // fails the cast with ClassCastException before anything is written.
        val device = (deviceRegistry.get(deviceId)
            ?: throw IllegalStateException("Device $deviceId not found in registry")) as ConfigurableDevice

        SensorPayloadCodec.writeSuspend(device, SetChunkIntervalAction(configurations.dataChunkDuration))
        SensorPayloadCodec.writeSuspend(
            device,
            SetMinimumConsecutiveStridesAction(
                activityType = if (configurations.activityType == ActivityType.LimpCharacterization) {
                    WalkingAlgoType.limpCharacterization
                } else {
                    WalkingAlgoType.walking
                },
                minimumConsecutiveStrides = configurations.minConsecutiveStrides
            )
        )
    }

    override suspend fun unload() {
        Logger.debug { "nothing to unload for embedded processing configurations" }
    }
}

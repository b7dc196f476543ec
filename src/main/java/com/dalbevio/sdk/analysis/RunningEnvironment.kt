/*
 * Builds a fixed BehaviorEnvironment from a module descriptor, a user id and a user profile. Its
 * elements combine default MEMS sensor settings, an embedded processing setup, the supplied
 * profile and a LinkDevice. configs stays empty, and validations lists five checks.
 */
package com.dalbevio.sdk.analysis

import com.dalbevio.sdk.behavior.env.BehaviorConfig
import com.dalbevio.sdk.behavior.env.BehaviorEnvironment
import com.dalbevio.sdk.behavior.env.EmbeddedProcessingConfigurations
import com.dalbevio.sdk.behavior.env.EnvironmentElement
import com.dalbevio.sdk.behavior.env.LinkDevice
import com.dalbevio.sdk.behavior.env.MemsConfigurations
import com.dalbevio.sdk.behavior.env.UserProfile
import com.dalbevio.sdk.behavior.env.Validation
import com.dalbevio.sdk.behavior.env.Validations
import com.dalbevio.sdk.core.ModuleDescriptor
import unnamed.CacheSchema
import unnamed.MemsSettings
import unnamed.SensorConfigs

class RunningEnvironment(
    override val moduleDescriptor: ModuleDescriptor,
    override val userId: String,
    userProfile: UserProfile,
) : BehaviorEnvironment {

    /**
     * Elements keep the order of this literal. LinkDevice reuses the same userId and
     * moduleDescriptor as the overrides, so the linked device always matches the environment's own
     * identity.
     */
    override val elements: Array<EnvironmentElement> = arrayOf(
        MemsConfigurations(
            sampleRate = SensorConfigs.DEFAULT,
            accelerometerResolution = MemsSettings.DEFAULT
        ),
        EmbeddedProcessingConfigurations(
            activityType = CacheSchema.migrationStep6,
            dataChunkDuration = 15,
            minConsecutiveStrides = 1
        ),
        userProfile,
        LinkDevice(userId = userId, moduleDescriptor = moduleDescriptor)
    )

    override val configs: Array<BehaviorConfig> = arrayOf()

    /**
     * Five validations, held in the order listed.
     */
    override val validations: Array<Validation> = arrayOf(
        Validations.NoConcurrentSession,
        Validations.DeviceConnected,
        Validations.PeerConnected,
        Validations.NoStartedActivity,
        Validations.SleepExtended,
    )
}

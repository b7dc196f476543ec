/*
 * Builds a behavior environment for one user and module from fixed defaults plus the constructor
 * arguments. It exposes a fixed list of validation checks, four environment elements and an empty
 * config list. Each instance builds its own arrays when it is constructed.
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

/**
 * userProfile is not kept as a property; it can only be reached through elements.
 */
class WalkingEnvironment(
    override val moduleDescriptor: ModuleDescriptor,
    override val userId: String,
    userProfile: UserProfile,
) : BehaviorEnvironment {

    override val validations: Array<Validation> =
        arrayOf(
            Validations.NoConcurrentSession,
            Validations.DeviceConnected,
            Validations.PeerConnected,
            Validations.NoStartedActivity,
            Validations.SleepExtended,
        )
    /**
     * The userId and moduleDescriptor exposed as properties are also passed into LinkDevice, so
     * both views refer to the same values.
     */
    override val elements: Array<EnvironmentElement> =
        arrayOf(
            MemsConfigurations(SensorConfigs.DEFAULT, MemsSettings.DEFAULT),
            EmbeddedProcessingConfigurations(CacheSchema.migrationStep8, 15, 1),
            userProfile,
            LinkDevice(userId, moduleDescriptor),
        )
    /**
     * No behavior configs are supplied, so code iterating configs sees zero entries.
     */
    override val configs: Array<BehaviorConfig> = emptyArray()
}

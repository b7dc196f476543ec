/*
 * Describes a behavior environment that uses the JUMP accelerometer resolution. Its five
 * validations, three environment elements and empty config list are fixed arrays, each created
 * once per instance. The user id and module descriptor serve as this environment's properties and
 * are also passed into the LinkDevice element.
 */
package com.dalbevio.sdk.analysis

import com.dalbevio.sdk.behavior.env.BehaviorConfig
import com.dalbevio.sdk.behavior.env.BehaviorEnvironment
import com.dalbevio.sdk.behavior.env.EnvironmentElement
import com.dalbevio.sdk.behavior.env.LinkDevice
import com.dalbevio.sdk.behavior.env.MemsConfigurations
import com.dalbevio.sdk.behavior.env.UserProfile
import com.dalbevio.sdk.behavior.env.Validation
import com.dalbevio.sdk.behavior.env.Validations
import com.dalbevio.sdk.core.ModuleDescriptor
import unnamed.MemsSensitivity
import unnamed.MemsSettings

class JumpEnvironment(
    override val moduleDescriptor: ModuleDescriptor,
    override val userId: String,
    userProfile: UserProfile
) : BehaviorEnvironment {

    /**
     * These five validations are kept in the order listed.
     */
    override val validations: Array<Validation> =
        arrayOf(
            Validations.NoConcurrentSession,
            Validations.DeviceConnected,
            Validations.PeerConnected,
            Validations.NoStartedActivity,
            Validations.SleepExtended
        )

    override val elements: Array<EnvironmentElement> =
        arrayOf(
            MemsConfigurations(
                sampleRate = MemsSensitivity,
                accelerometerResolution = MemsSettings.JUMP
            ),
            userProfile,
            LinkDevice(
                userId = userId,
                moduleDescriptor = moduleDescriptor
            )
        )

    /**
     * Configs is an empty array rather than null, so code that iterates over it simply finds
     * nothing.
     */
    override val configs: Array<BehaviorConfig> = arrayOf()

}

/*
 * Builds a new validator for each requested Validation, all bound to the device named by the
 * module descriptor's identifier. Five cases are handled: device connected, no concurrent session,
 * peer connected, no started activity and extended sleep. Any other Validation throws
 * NotImplementedException. Every validator except the concurrent-session one receives the device
 * registry; that one uses the session manager instead.
 */
package com.dalbevio.sdk.behavior.env

import Fa.NotImplementedException
import com.dalbevio.sdk.behavior.SessionManager
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.device.DeviceRegistry
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit

internal class DefaultEnvironmentValidatorProvider(
    private val moduleDescriptor: ModuleDescriptor,
    private val deviceRegistry: DeviceRegistry,
    private val sessionManager: SessionManager,
) : EnvironmentValidatorProvider {

    /**
     * The when uses is checks, so a Validation subtype outside these five cases compiles and then
     * reaches the else branch at runtime.
     */
    override fun provideValidator(validation: Validation): EnvironmentValidator {
        return when (validation) {
            is Validations.DeviceConnected -> {
                ConnectedDeviceValidator(
                    deviceId = moduleDescriptor.identifier,
                    deviceRegistry = deviceRegistry
                )
            }

            is Validations.NoConcurrentSession -> {
                ConcurrentSessionValidator(
                    deviceId = moduleDescriptor.identifier,
                    sessionManager = sessionManager
                )
            }

            is Validations.PeerConnected -> {
                PeerConnectedValidator(
                    deviceId = moduleDescriptor.identifier,
                    deviceRegistry = deviceRegistry
                )
            }

            is Validations.NoStartedActivity -> {
                ActivityValidator(
                    deviceId = moduleDescriptor.identifier,
                    deviceRegistry = deviceRegistry
                )
            }

            is Validations.SleepExtended -> {
                // extraSleepSeconds is 10 minutes in seconds, 10 × 60 = 600, so the Long to Int
                // conversion loses nothing.
                SleepExtendValidator(
                    extraSleepSeconds = 10.minutes.toLong(DurationUnit.SECONDS).toInt(),
                    deviceId = moduleDescriptor.identifier,
                    deviceRegistry = deviceRegistry,
                )
            }

            else -> throw NotImplementedException("Validator for ${validation::class} is not implemented")
        }
    }

}

/*
 * Pushes a user's profile to a registered device and then to the remote profile API. load()
 * resolves the device transport and sends five separate SetUserInfo updates in a fixed order: age,
 * height, weight, shoe size, then a gender-based variant. It then calls the remote API. unload()
 * only logs.
 */
package com.dalbevio.sdk.behavior.env

import com.dalbevio.sdk.api.RemoteProfileApi
import com.dalbevio.sdk.core.device.DeviceRegistry
import com.dalbevio.sdk.core.exception.DeviceNotFoundException
import com.dalbevio.sdk.core.metric.Attribute
import unnamed.Age
import unnamed.BodyHeight
import unnamed.DeviceTransport
import unnamed.SetUserInfo
import unnamed.debug
import unnamed.deviceMessage
import unnamed.error

class UserProfileLoader(
    private val userProfile: UserProfile,
    private val userApi: RemoteProfileApi,
    private val deviceId: String,
    private val deviceRegistry: DeviceRegistry
) : EnvironmentLoader {
    override suspend fun load() {
        // If the registry has no entry for the id, or the entry is not a DeviceTransport, the code
        // logs and throws before any update is sent or the API is called.
        val transport = deviceRegistry.get(deviceId) as? DeviceTransport
            ?: run {
                error { deviceMessage(deviceId, "Device not found to update user profile") }
                throw DeviceNotFoundException()
            }

        // Each profile attribute is sent to the device as a separate update.
        transport.updatePreferences(
            SetUserInfo(Age(userProfile.age.value))
        )
        transport.updatePreferences(
            SetUserInfo(
                BodyHeight(userProfile.height.value.toInt())
            )
        )
        transport.updatePreferences(
            SetUserInfo(
                unnamed.BodyWeight(userProfile.weight.value.toInt())
            )
        )
        transport.updatePreferences(
            SetUserInfo(
                unnamed.SoleSize(userProfile.shoeSize.value.toInt())
            )
        )

        // Only Male picks the second variant; every other gender value falls through to the first.
        val userVariant = if (userProfile.gender.value == Attribute.Gender.GenderType.Male) {
            unnamed.EmptySizeObjects.second
        } else {
            unnamed.EmptySizeObjects.first
        }

        transport.updatePreferences(
            SetUserInfo(
                userVariant
            )
        )
        debug {
            "Update user profile for user ${userProfile.userId}"
        }
        // This runs only after all five device updates have returned, so an exception from any of
        // them skips the remote update.
        userApi.updateProfile(userProfile.userId, userProfile)
    }

    override suspend fun unload() {
        debug { "nothing to unload for UserProfileLoader" }
    }
}

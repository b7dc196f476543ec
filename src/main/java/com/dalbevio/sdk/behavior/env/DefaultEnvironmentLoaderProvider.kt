/*
 * Maps each environment element to the loader that applies it. Link devices and user profiles get
 * loaders backed by the remote profiles API. User profiles, MEMS and embedded processing
 * configurations are bound to the registry device named by the module descriptor's identifier. Any
 * other element type throws NotImplementedException.
 */
package com.dalbevio.sdk.behavior.env

import Fa.NotImplementedException
import com.dalbevio.sdk.api.DalbevioApi
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.device.DeviceRegistry

internal class DefaultEnvironmentLoaderProvider(
    val moduleDescriptor: ModuleDescriptor,
    val deviceRegistry: DeviceRegistry,
    val apiFactory: DalbevioApi,
) : EnvironmentLoaderProvider {

    /**
     * Builds a new loader on every call, and calls getRemoteProfiles again for each link-device or
     * user-profile element.
     */
    override fun provideLoader(element: EnvironmentElement): EnvironmentLoader {
        return when (element) {
            is LinkDevice -> LinkDeviceLoader(
                element, userApi = apiFactory.getRemoteProfiles()
            )

            is UserProfile -> {
                // UserProfileLoader is the only loader given both the remote API and the device
                // registry.
                UserProfileLoader(
                    userProfile = element,
                    deviceId = moduleDescriptor.identifier,
                    userApi = apiFactory.getRemoteProfiles(),
                    deviceRegistry = deviceRegistry
                )
            }

            is MemsConfigurations -> {
                MemsConfigurationsLoader(
                    memsConfigurations = element,
                    deviceId = moduleDescriptor.identifier,
                    deviceRegistry = deviceRegistry
                )
            }

            is EmbeddedProcessingConfigurations -> {
                EmbeddedProcessingConfigurationsLoader(
                    configurations = element,
                    deviceId = moduleDescriptor.identifier,
                    deviceRegistry = deviceRegistry
                )
            }

            else -> throw NotImplementedException("Loader for ${element::class} is not implemented")
        }
    }

}

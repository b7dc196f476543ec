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
     * Loaders other than LinkDevice are bound to this module's identifier. Unlisted element types
     * throw NotImplementedException.
     */
    override fun provideLoader(element: EnvironmentElement): EnvironmentLoader {
        return when (element) {
            is LinkDevice -> LinkDeviceLoader(
                element, remoteProfileApi = apiFactory.getRemoteProfiles()
            )

            is UserProfile -> {
                UserProfileLoader(
                    initialProfile = element,
                    identifier = moduleDescriptor.identifier,
                    remoteProfileApi = apiFactory.getRemoteProfiles(),
                    deviceRegistry = deviceRegistry
                )
            }

            is MemsConfigurations -> {
                MemsConfigurationsLoader(
                    initialConfigurations = element,
                    identifier = moduleDescriptor.identifier,
                    deviceRegistry = deviceRegistry
                )
            }

            is EmbeddedProcessingConfigurations -> {
                EmbeddedProcessingConfigurationsLoader(
                    initialConfigurations = element,
                    identifier = moduleDescriptor.identifier,
                    deviceRegistry = deviceRegistry
                )
            }

            else -> throw NotImplementedException("Loader for ${element::class} is not implemented")
        }
    }

}

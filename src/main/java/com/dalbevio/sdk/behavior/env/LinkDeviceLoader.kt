/*
 * Links a module to a user by registering it through the remote profile API on load; unload only
 * logs.
 */
package com.dalbevio.sdk.behavior.env

import com.dalbevio.sdk.api.RemoteProfileApi
import unnamed.Logger

class LinkDeviceLoader(private val linkDevice: LinkDevice, private val userApi: RemoteProfileApi) :
    EnvironmentLoader {
    override suspend fun load() {
        Logger.debug { "Link device ${linkDevice.moduleDescriptor.identifier} to user ${linkDevice.userId}" }
        // Passes the ids through unchanged, and any exception from the API propagates out of load.
        userApi.registerModule(linkDevice.userId, linkDevice.moduleDescriptor)
    }

    override suspend fun unload() {
        Logger.debug { "nothing to unload for LinkDeviceLoader" }
    }

}

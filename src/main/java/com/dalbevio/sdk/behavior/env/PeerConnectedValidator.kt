package com.dalbevio.sdk.behavior.env

import com.dalbevio.sdk.core.device.DeviceRegistry
import com.dalbevio.sdk.core.exception.DeviceNotFoundException
import unnamed.queryPeerLink
import unnamed.setPeerLinkEnabled

/**
 * [EnvironmentValidator] implementation that checks the peer link state of a device
 * and enables the peer link when fixing.
 *
 * @param deviceId Registry ID of the target wearable device.
 * @param deviceRegistry Live registry used to look up and control the device.
 */
class PeerConnectedValidator(
    val deviceId: String,
    val deviceRegistry: DeviceRegistry
) : EnvironmentValidator {
    /**
     * Queries the peer link state of the device.
     *
     * @return the result of [queryPeerLink], or `false` if the device is not registered.
     */
    override suspend fun validate(): Boolean {
        // An unknown ID reports false instead of throwing, whereas fix throws for the same case.
        val device = deviceRegistry[deviceId] ?: return false

        return device.queryPeerLink()
    }

    /**
     * Enables the peer link via [setPeerLinkEnabled].
     *
     * @throws DeviceNotFoundException if [deviceId] is not found in [deviceRegistry]
     */
    override suspend fun fix() {
        val device = deviceRegistry[deviceId] ?: throw DeviceNotFoundException()

         device.setPeerLinkEnabled(true)
    }
}

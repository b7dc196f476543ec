/*
 * Chooses a DfuInitiator for the given sides and device. Its default request manager cast throws
 * IllegalArgumentException rather than IncorrectArgumentsException.
 */
package com.dalbevio.dfu

import com.dalbevio.sdk.core.device.Device
import com.dalbevio.sdk.core.device.DeviceSide

import unnamed.RequestManager

internal interface DfuInitiatorProvider {
    suspend fun get(
        sides: Set<DeviceSide>,
        device: Device,
        requestManager: RequestManager = device as? RequestManager
            ?: throw IllegalArgumentException("Device does not implement DeviceRequestManager")
    ): DfuInitiator
}

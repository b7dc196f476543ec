/*
 * Declares how a set of device sides is taken into and out of DFU. isSupported checks first,
 * initiate returns a module descriptor per side, and terminate takes such a map back. Omitted
 * request managers default to the device cast to RequestManager, which throws
 * IncorrectArgumentsException when the device does not implement it.
 */
package com.dalbevio.dfu

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.device.Device
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException

import unnamed.RequestManager

internal interface DfuInitiator {
    /**
     * Unlike the other methods, this one has no default, so callers must always pass a request
     * manager.
     */
    suspend fun isSupported(
        sides: Set<DeviceSide>,
        device: Device,
        requestManager: RequestManager
    ): Boolean

    /**
     * The default expression runs only when the caller omits the argument. Passing a manager
     * explicitly skips both the cast and the throw.
     */
    @Throws(IncorrectArgumentsException::class)
    suspend fun initiate(
        sides: Set<DeviceSide>,
        device: Device,
        requestManager: RequestManager = device as? RequestManager
            ?: throw IncorrectArgumentsException("Device does not implement DeviceRequestManager")
    ): Map<DeviceSide, ModuleDescriptor>

    /**
     * Takes a side-to-descriptor map of the same shape that initiate returns.
     */
    @Throws(IncorrectArgumentsException::class)
    suspend fun terminate(
        modules: Map<DeviceSide, ModuleDescriptor>,
        device: Device,
        requestManager: RequestManager = device as? RequestManager
            ?: throw IncorrectArgumentsException("Device does not implement DeviceRequestManager")
    )

    @Throws(IncorrectArgumentsException::class)
    suspend fun supportConcurrentUploads(
        device: Device,
        requestManager: RequestManager = device as? RequestManager
            ?: throw IncorrectArgumentsException("Device does not implement DeviceRequestManager")
    ): Boolean
}

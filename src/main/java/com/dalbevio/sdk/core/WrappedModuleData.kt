package com.dalbevio.sdk.core

import com.dalbevio.sdk.core.device.DeviceSide

/**
 * A wrapper for data that is sent from a module.
 *
 * @property data The data that is sent from the module.
 * @property side The side of the module that the data is associated with.
 */
public data class WrappedModuleData<T>(
    val data: T,
    public override val side: DeviceSide,
) : ModuleData

/*
 * Pairs any value with a device side, and toString renders it as value[side].
 */
package com.dalbevio.sdk.core

import com.dalbevio.sdk.core.device.DeviceSide

public data class GenericModuleData<T>(
    public override val side: DeviceSide,
    public val data: T,
) : ModuleData {
    override fun toString(): String {
        return "$data[$side]"
    }
}

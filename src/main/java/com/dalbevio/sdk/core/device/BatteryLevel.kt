/*
 * Battery level for one device side, without voltage, exposed as ModuleData.
 */
package com.dalbevio.sdk.core.device

import com.dalbevio.sdk.core.ModuleData

public data class BatteryLevel(
    override val side: DeviceSide,
    public val level: Int,
) : ModuleData

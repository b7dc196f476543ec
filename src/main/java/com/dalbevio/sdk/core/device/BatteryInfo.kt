/*
 * Battery reading for one device side, with voltage and level, exposed as ModuleData.
 */
package com.dalbevio.sdk.core.device

import com.dalbevio.sdk.core.ModuleData

public data class BatteryInfo(
    override val side: DeviceSide,
    public val voltage: Float,
    public val level: Int,
) : ModuleData

/*
 * Common contract for data items, where each one names its device side.
 */
package com.dalbevio.sdk.core

import com.dalbevio.sdk.core.device.DeviceSide

public interface ModuleData {
    public val side: DeviceSide
}

/*
 * Bundles module descriptors, firmware info and battery levels, each wrapped in Data, into one
 * immutable value with data-class equality.
 */
package com.dalbevio.sdk.device

import com.dalbevio.sdk.core.Data
import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.device.BatteryLevel
import com.dalbevio.sdk.core.device.FirmwareInfo

data class DeviceInfo(
    val descriptors: Data<GenericModuleData<ModuleDescriptor>>,
    val firmwareInfo: Data<FirmwareInfo>,
    val batteryLevels: Data<BatteryLevel>,
)

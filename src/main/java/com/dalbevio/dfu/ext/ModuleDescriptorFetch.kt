/*
 * Fetches the device's module descriptor and returns its shifted() result.
 */
package com.dalbevio.dfu.ext

import com.dalbevio.sdk.core.device.Device

internal suspend fun Device.shiftedModuleDescriptor() = getModuleDescriptor().shifted()

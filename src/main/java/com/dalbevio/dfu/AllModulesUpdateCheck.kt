/*
 * Decides whether a firmware update counts as done by comparing the number of connected sides with
 * the module descriptors that remain after dropping the device's mainModule side.
 */
package com.dalbevio.dfu

import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.device.DeviceSide

internal fun areAllUpdatesCompleted(
    event: GenericModuleData<DfuEvent>,
    connectedSides: Set<DeviceSide>,
    preCallbackModules: Map<DeviceSide, ModuleDescriptor>,
    service: DfuServiceImpl
): Boolean {
    val nessSides = connectedSides.size
    val postCallbackModules = buildMap {
        for ((side, module) in preCallbackModules) {
            if (side == service.device.model.mainModule) continue
            put(side, module)
        }
    }

    // True whenever the counts differ; with two connected sides and descriptors for both, one
    // being mainModule, one entry remains, so 2 != 1 gives true.
    return nessSides != postCallbackModules.size
}

/** The check under the name DfuServiceImpl gives it. */
internal fun AllModulesUpdateCheck(
    connectedSides: Set<DeviceSide>,
    preCallbackModules: Map<DeviceSide, ModuleDescriptor>,
    service: DfuServiceImpl,
): suspend (GenericModuleData<DfuEvent>) -> Boolean = { areAllUpdatesCompleted(it, connectedSides, preCallbackModules, service) }

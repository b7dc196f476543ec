package com.dalbevio.dfu

import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.device.DeviceSide

suspend fun MutableSet<DeviceSide>.collectConnectedSides(event: GenericModuleData<DfuEvent>) {
    val side = event.side
    // A side reported by several events is stored only once.
    add(side)
}

/** Gathers the sides whose events pass, under the name DfuServiceImpl gives it. */
fun UploadCollector(sides: MutableSet<DeviceSide>): suspend (GenericModuleData<DfuEvent>) -> Unit =
    { sides.collectConnectedSides(it) }

package com.dalbevio.dfu

import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.Version
import com.dalbevio.sdk.core.device.DeviceSide

import kotlinx.coroutines.flow.Flow

/**
 * Public contract to start a DFU, upgrade to a specific version or abort an in-progress DFU.
 */
interface DfuService {

    /**
     * Upgrades firmware to a specific [targetVersion].
     *
     * @param targetVersion the firmware version to upgrade to.
     * @param firmwarePath path to the firmware file.
     * @param targetedSide specific side to upload if needed.
     */
    suspend fun startWith(
        targetVersion: Version,
        firmwarePath: String,
        targetedSide: DeviceSide? = null,
    ): Flow<GenericModuleData<DfuEvent>>

    /** Stops ongoing DFU uploads. */
    suspend fun abort()

    /** Starts a DFU and emits its events. */
    fun start(targetedSide: DeviceSide? = null): Flow<GenericModuleData<DfuEvent>>
}

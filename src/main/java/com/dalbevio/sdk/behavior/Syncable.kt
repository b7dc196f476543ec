/*
 * Contract for components that sync data: start and stop syncing, report whether a sync is running
 * and its current stage, and stream changes of state.
 */
package com.dalbevio.sdk.behavior

import com.dalbevio.sdk.analysis.SyncStage
import com.dalbevio.sdk.analysis.SyncState
import kotlinx.coroutines.flow.Flow

interface Syncable {

    val isSyncing: Boolean

    suspend fun startSync()

    suspend fun stopSync()

    suspend fun getSyncStage(): SyncStage

    fun observeSyncState(): Flow<SyncState>
}

package com.dalbevio.sdk.analysis

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Suspends until this flow emits [SyncState.Ready].
 */
internal suspend fun Flow<SyncState>.awaitSyncReady() {
    // Throws NoSuchElementException if the flow completes without emitting Ready.
    first { it is SyncState.Ready }
}

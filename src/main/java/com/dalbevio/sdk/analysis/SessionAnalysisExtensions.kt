package com.dalbevio.sdk.analysis

import com.dalbevio.sdk.behavior.Session

/**
 * Converts the session's raw sync state code (-1 ready, -2 synced) to a [SyncState].
 */
fun Session.getSyncState(): SyncState? = when (syncState) {
    -2 -> SyncState.Synced
    -1 -> SyncState.Ready
    else -> null
}

package com.dalbevio.sdk.analysis

/**
 * Returns true for [SyncState.Ready].
 */
internal fun SyncState.isSyncReady(): Boolean = this is SyncState.Ready

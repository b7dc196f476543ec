package com.dalbevio.sdk.analysis

/**
 * Indicates whether the sync has reached a terminal state — either success or error.
 */
public fun SyncState.isTerminal(): Boolean =
    this is SyncState.Synced || this is SyncState.Error

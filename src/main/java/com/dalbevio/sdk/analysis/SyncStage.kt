package com.dalbevio.sdk.analysis

/**
 * Represents the current synchronization stage of a mobility analysis session.
 */
enum class SyncStage {
    /**
     * Ordinals follow declaration order; reordering entries changes compareTo results.
     */
    NONE,
    READY,
    SYNCED
}

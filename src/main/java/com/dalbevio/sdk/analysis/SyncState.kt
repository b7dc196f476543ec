package com.dalbevio.sdk.analysis

import com.dalbevio.sdk.core.ModuleData
import com.dalbevio.sdk.core.device.DeviceSide

/**
 * Represents the current state of device synchronization.
 */
sealed class SyncState private constructor(internal val value: Int) {

    /**
     * Codes -3 through 0 are reserved and map to fixed states whatever side or progress is passed.
     */
    companion object {
        /**
         * Maps a raw sync value to its state. Values other than the reserved
         * codes are treated as syncing when a side is known.
         */
        internal fun fromValue(
            value: Int,
            side: DeviceSide? = null,
            progress: Int = 0,
            relativeProgress: Float = 0f,
        ): SyncState =
            when (value) {
                -3 -> Error("unspecified")
                -2 -> Synced
                -1 -> Ready
                // Any other value, positive or below -3, becomes Syncing only when a side is
                // given, and keeps the raw code, so fromValue(5, side) stores 5. Without a side it
                // collapses to Started and progress is dropped.
                0 -> Started
                else -> if (side != null) Syncing(progress, relativeProgress, side, value) else Started
            }
    }

    /**
     * The SDK is initialized and ready to begin synchronization.
     */
    data object Ready : SyncState(-1)

    /**
     * The synchronization process has been initiated.
     */
    data object Started : SyncState(0)

    /**
     * The synchronization process is currently in progress.
     */
    data class Syncing internal constructor(
        val progress: Int,
        val relativeProgress: Float,
        override val side: DeviceSide,
        internal val syncingValue: Int,
    ) : SyncState(syncingValue), ModuleData

    /**
     * The synchronization is successfully complete.
     */
    data object Synced : SyncState(-2)

    /**
     * An error has occurred during synchronization.
     */
    data class Error(
        val message: String,
    ) : SyncState(-3)
}

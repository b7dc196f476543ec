/*
 * Turns each transfer progress update into a SyncState.Syncing value and publishes it on the
 * analysis's progressFlow.
 */
package com.dalbevio.sdk.analysis

import unnamed.TransferData

internal class SyncProgressCollector(internal val analysis: MobilityAnalysis) {

    suspend fun invokeTyped(progressUpdate: TransferData) {
        // The fraction is scaled to percent, clamped to 0..100 and truncated. For example, 0.456
        // gives 45, 1.2 gives 100 and -0.1 gives 0.
        val calculatedProgress = ((progressUpdate.progress * 100f).coerceIn(0f, 100f)).toInt()

        val syncingState = SyncState.Syncing(
            progress = calculatedProgress,
            relativeProgress = 0f,
            side = progressUpdate.segment.side,
            syncingValue = progressUpdate.segment.position.toInt()
        )
        // Only the completed value of 100 goes through the suspending emit; every other value goes
        // through d.
        if (syncingState.progress != 100) {
            analysis.progressFlow.d(syncingState)
        } else {
            analysis.progressFlow.emit(syncingState)
        }

    }
}

/*
 * Runs one analysis data sync as a coroutine block. It passes the request, session and sync id,
 * together with the analysis's mandatory data types, to syncAnalysisData.
 */
package com.dalbevio.sdk.analysis

import com.dalbevio.sdk.behavior.Session
import kotlinx.coroutines.CoroutineScope
import unnamed.ActivitySource

internal class SyncAnalysisAction(
    private val analysis: MobilityAnalysis,
    private val request: ActivitySource,
    private val session: Session,
    private val syncId: String,
) : suspend (CoroutineScope) -> Unit {

    // Failures are captured and discarded.
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            // The mandatory types are read when the block runs, not when it is constructed.
            val behaviorTypes = analysis.mandatoryDataTypes
            analysis.syncAnalysisData(
                request,
                session,
                syncId,
                behaviorTypes,
            )
        }
    }
}

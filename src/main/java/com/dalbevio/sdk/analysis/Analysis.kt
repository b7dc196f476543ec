/*
 * Declares the suspending operations for starting, reading, stopping and cancelling an analysis.
 */
package com.dalbevio.sdk.analysis

interface Analysis {
    suspend fun startAnalysis(): String

    suspend fun getResults(): Any

    suspend fun stopAnalysis(autoSync: Boolean = true): AnalysisInfo

    suspend fun cancelAnalysis(force: Boolean = false): Boolean
}

package com.dalbevio.sdk.analysis

interface Analysis {
    suspend fun startAnalysis()

    suspend fun getResults()

    /**
     * Omitting the arguments means autoSync is true and force is false.
     */
    suspend fun stopAnalysis(autoSync: Boolean = true)

    suspend fun cancelAnalysis(force: Boolean = false)
}

package com.dalbevio.sdk.api

import com.dalbevio.sdk.analysis.AnalysisData
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import com.dalbevio.sdk.core.exception.IncorrectStateException
import com.dalbevio.sdk.core.exception.IncorrectTimeException

interface AnalysisService {
   /**
    * Kotlin suspending call.
    */
   @Throws(AnalysisSyncException::class, IncorrectArgumentsException::class, IncorrectStateException::class, IncorrectTimeException::class)
   suspend fun analyze(data: AnalysisData)
}

/** The analysis service under the name its cloud implementer (ZCloudSyncer) gives it. */
typealias AnalyticsPlugin = AnalysisService

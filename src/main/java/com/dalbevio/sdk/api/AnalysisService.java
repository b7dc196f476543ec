package com.dalbevio.sdk.api;

import com.dalbevio.sdk.analysis.AnalysisData;
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException;
import com.dalbevio.sdk.core.exception.IncorrectStateException;
import com.dalbevio.sdk.core.exception.IncorrectTimeException;

import kotlin.coroutines.Continuation;

public interface AnalysisService {
   /**
    * Kotlin suspending call: the result may be the coroutine suspension marker instead of a value.
    */
   Object analyze(AnalysisData data, Continuation continuation) throws AnalysisSyncException, IncorrectArgumentsException, IncorrectStateException, IncorrectTimeException;
}

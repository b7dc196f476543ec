/*
 * Continuation for MobilityAnalysisManager.startCurrentAnalysis. analysis keeps a MobilityAnalysis
 * across the suspension, and invokeSuspend saves the resumed value, sets the sign bit of
 * stateLabel and re-enters startCurrentAnalysis with itself.
 */
package app.mobility;

import com.dalbevio.sdk.analysis.MobilityAnalysis;

import kotlin.coroutines.Continuation;

public final class StartAnalysisContinuation extends coroutines.ContinuationImpl {
    public final MobilityAnalysisManager service;
    public int stateLabel;
    public Object result;
    public MobilityAnalysis analysis;

    public StartAnalysisContinuation(MobilityAnalysisManager mobilityAnalysisManager, Continuation continuation) {
        super(continuation);
        this.service = mobilityAnalysisManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.service.startCurrentAnalysis(this);
    }
}

/*
 * Continuation for MobilityAnalysisManager.stopAnalysis. name carries a string across the
 * suspension, and invokeSuspend records the resumed value, marks stateLabel with its sign bit and
 * calls stopAnalysis again with itself.
 */
package app.mobility;

public final class StopAnalysisContinuation extends coroutines.ContinuationImpl {
    public final MobilityAnalysisManager service;
    public int stateLabel;
    public Object result;
    public String name;

    public StopAnalysisContinuation(MobilityAnalysisManager mobilityAnalysisManager, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.service = mobilityAnalysisManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.service.stopAnalysis(null, false, this);
    }
}

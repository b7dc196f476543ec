/*
 * Continuation for MobilityAnalysisManager.restoreAnalysis. name holds a string across the
 * suspension, and invokeSuspend stores the resumed value, flags stateLabel and re-enters
 * restoreAnalysis with itself.
 */
package app.mobility;

public final class RestoreAnalysisContinuation extends coroutines.ContinuationImpl {
    public final MobilityAnalysisManager service;
    public int stateLabel;
    public Object result;
    public String name;

    public RestoreAnalysisContinuation(MobilityAnalysisManager mobilityAnalysisManager, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.service = mobilityAnalysisManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the lower label bits stay as they were.
        this.stateLabel |= Integer.MIN_VALUE;
        return this.service.restoreAnalysis(null, false, this);
    }
}

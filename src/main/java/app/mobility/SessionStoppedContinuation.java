/*
 * Continuation for MobilityAnalysisManager.isSessionStopped: invokeSuspend saves the resumed value
 * in result, sets the sign bit of stateLabel and calls isSessionStopped again with itself.
 */
package app.mobility;

public final class SessionStoppedContinuation extends coroutines.ContinuationImpl {
    public final MobilityAnalysisManager service;
    public int stateLabel;
    public Object result;

    public SessionStoppedContinuation(MobilityAnalysisManager mobilityAnalysisManager, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.service = mobilityAnalysisManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.service.isSessionStopped(null, this);
    }
}

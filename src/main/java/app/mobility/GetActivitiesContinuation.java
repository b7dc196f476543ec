/*
 * Continuation for MobilityAnalysisManager.getActivities2: invokeSuspend stores the resumed value,
 * flags stateLabel as resumed and calls getActivities2 again with itself.
 */
package app.mobility;

public final class GetActivitiesContinuation extends coroutines.ContinuationImpl {
    public final MobilityAnalysisManager service;
    public int stateLabel;
    public Object result;

    public GetActivitiesContinuation(MobilityAnalysisManager mobilityAnalysisManager, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.service = mobilityAnalysisManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.service.getActivities2(null, this);
    }
}

/*
 * Carries ActivityRepository.fetchActivity's state across suspension, with L$1 keeping an
 * ActivityRecord; invokeSuspend puts the resumed value in result, sets label's sign bit and calls
 * fetchActivity again with this object.
 */
package unnamed;

public final class FetchActivityContinuation extends coroutines.ContinuationImpl {
    public ActivityRecord L$1;
    public Object result;
    public int label;
    public final ActivityRepository this$0;

    public FetchActivityContinuation(ActivityRepository activityRepository, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = activityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchActivity(this);
    }
}

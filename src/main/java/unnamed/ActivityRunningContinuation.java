/*
 * Carries the suspended state of ActivityRepository.isActivityRunning; on resumption it stores the
 * result, sets the sign bit of label and calls that method again with itself.
 */
package unnamed;

import coroutines.ContinuationImpl;

public final class ActivityRunningContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ActivityRepository owner;

    public ActivityRunningContinuation(ActivityRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isActivityRunning(this);
    }
}

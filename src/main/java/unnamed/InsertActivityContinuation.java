/*
 * Suspension state for ActivityRepository.insertActivity. Resuming keeps the result, sets the top
 * bit of mask and calls insertActivity again with a null record and this object as continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InsertActivityContinuation extends ContinuationImpl {
    public final ActivityRepository owner;
    public Object result;
    public int mask;
    public CacheActivity activity;

    public InsertActivityContinuation(ActivityRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.mask |= Integer.MIN_VALUE;
        return this.owner.insertActivity(null, this);
    }
}

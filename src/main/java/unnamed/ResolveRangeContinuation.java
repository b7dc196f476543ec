/*
 * Suspension state for SegmentRangeTracker.resolveRange. Resuming stores the result, sets the top
 * bit of mask and calls resolveRange again with a null handle and this object as continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveRangeContinuation extends ContinuationImpl {
    public final SegmentRangeTracker owner;
    public Object result;
    public int mask;
    public CacheHandle source;

    public ResolveRangeContinuation(SegmentRangeTracker segmentRangeTracker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = segmentRangeTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.mask |= Integer.MIN_VALUE;
        return this.owner.resolveRange((CacheHandle) null, (Continuation) this);
    }
}

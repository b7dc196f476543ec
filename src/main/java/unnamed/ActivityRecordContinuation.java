/*
 * Suspension state for SegmentRangeTracker.validateRange. Resuming stores the result, sets the top
 * bit of mask while keeping its other bits, and calls validateRange again with a null first
 * argument and this object as continuation.
 */
package unnamed;

import com.dalbevio.sdk.core.exception.IncorrectStateException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityRecordContinuation extends ContinuationImpl {
    public final SegmentRangeTracker owner;
    public Object result;
    public int mask;
    public CacheHandle source;
    public DataRange range;

    public ActivityRecordContinuation(SegmentRangeTracker segmentRangeTracker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = segmentRangeTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.mask |= Integer.MIN_VALUE;
        return this.owner.validateRange(null, this);
    }
}

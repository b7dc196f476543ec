/*
 * Resume frame for SegmentRangeResolver.resolveRange, keeping a CacheHandle across the pause. On
 * resume it stores the value, sets the sign bit of label and calls resolveRange with itself.
 * Casting null to CacheHandle pins the call to the resolveRange signature taking a CacheHandle.
 */
package unnamed;

import com.dalbevio.sdk.core.exception.IncorrectStateException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateCheckContinuation extends ContinuationImpl {
    public CacheHandle L$0;
    public int label;
    public final SegmentRangeResolver this$0;
    public Object result;

    public StateCheckContinuation(SegmentRangeResolver segmentRangeResolver, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = segmentRangeResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveRange((CacheHandle) null, this);
    }
}

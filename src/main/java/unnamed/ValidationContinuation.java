/*
 * Resume frame for SegmentRangeResolver.persistRange. When resumed, invokeSuspend stores the
 * incoming value in result, sets the sign bit of label and calls persistRange again with null and
 * this object as its continuation.
 */
package unnamed;

import com.dalbevio.sdk.core.exception.IncorrectArgumentsException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidationContinuation extends ContinuationImpl {
    public int label;
    public final SegmentRangeResolver this$0;
    public Object result;

    public ValidationContinuation(SegmentRangeResolver segmentRangeResolver, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = segmentRangeResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.persistRange(null, this);
    }
}

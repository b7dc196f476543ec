/*
 * Holds the resume state of SegmentRangeResolver.validateSegment. When resumed, invokeSuspend
 * keeps the incoming value in result, sets the sign bit of label and calls validateSegment again,
 * passing null as the first argument and this object as its continuation.
 */
package unnamed;

import com.dalbevio.sdk.core.exception.IncorrectArgumentsException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArgumentCheckContinuation extends ContinuationImpl {
    public int label;
    public final SegmentRangeResolver this$0;
    public Object result;

    public ArgumentCheckContinuation(SegmentRangeResolver segmentRangeResolver, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = segmentRangeResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.validateSegment(null, this);
    }
}

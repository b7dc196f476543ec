/*
 * Resume frame for the emit method of the H3.f_2 object held in this$0. On resume it records the
 * value, sets the sign bit of label and calls emit again with null and this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation3 extends ContinuationImpl {
    public int label;
    public final H3.f_2 this$0;
    public Object result;

    public FlowEmitContinuation3(H3.f_2 collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

/*
 * Stores TransformingFlow.emit's state while it is suspended, with L$1 keeping the flow collector;
 * on resume invokeSuspend saves the value in result, sets label's sign bit and re-enters emit with
 * this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation5 extends coroutines.ContinuationImpl {
    public kotlinx.coroutines.flow.FlowCollector L$1;
    public Object result;
    public int label;
    public final TransformingFlow this$0;

    public FlowEmitContinuation5(TransformingFlow transformingFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = transformingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

/*
 * Saves the suspended state of TransformingFlow.emit; invokeSuspend records the resumed value,
 * sets the top bit of label and calls emit again with a null value and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitContinuation2 extends Aa.c_2 {
    public Object result;
    public int label;
    public final R0.TransformingFlow collector;

    public EmitContinuation2(R0.TransformingFlow transformingFlow, Continuation continuation) {
        super(continuation);
        this.collector = transformingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

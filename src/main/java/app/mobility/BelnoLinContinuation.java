/*
 * Resumes a suspended TransformingFlow.emit: invokeSuspend keeps the value it was resumed with in
 * result and calls emit again with itself as the continuation.
 */
package app.mobility;

import app.device.flow.TransformingFlow;

import kotlin.coroutines.Continuation;

public final class BelnoLinContinuation extends coroutines.ContinuationImpl {
    public final TransformingFlow flow;
    public int stateLabel;
    public Object result;

    public BelnoLinContinuation(TransformingFlow transformingFlow, Continuation continuation) {
        super(continuation);
        this.flow = transformingFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}

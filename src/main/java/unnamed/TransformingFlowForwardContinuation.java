/*
 * Suspension state for TransformingFlow.emit. On resume it stores the incoming result and sets the
 * highest bit of mask. It then calls emit once more with a null value, passing itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.device.flow.TransformingFlow;

public final class TransformingFlowForwardContinuation extends ContinuationImpl {
    public final TransformingFlow owner;
    public Object result;
    public int mask;

    public TransformingFlowForwardContinuation(TransformingFlow flow, Continuation successor) {
        super(successor);
        this.owner = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.mask |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}

package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.device.flow.TransformingFlow;

/**
 * Suspension state for TransformingFlow.emit. A resume re-enters emit with a null value.
 * Holds TransformingFlow.emit's state across suspension, so emit can continue where it paused.
 */
public final class TransformingFlowEmitContinuation extends ContinuationImpl {
    public final TransformingFlow owner;
    public Object result;
    public int mask;

    public final unnamed.TransformingFlow flow;

    public TransformingFlowEmitContinuation(TransformingFlow flow, Continuation successor) {
        super(successor);
        this.owner = flow;
        this.flow = null;
    }

    public TransformingFlowEmitContinuation(
            unnamed.TransformingFlow flow,
            Continuation continuation
    ) {
        super(continuation);

        this.flow = flow;
        this.owner = null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume.
        this.mask |= Integer.MIN_VALUE;
        if (this.flow != null) {
            return this.flow.emit(
                    null,
                    this
            );
        }
        return owner.emit(null, this);
    }
}

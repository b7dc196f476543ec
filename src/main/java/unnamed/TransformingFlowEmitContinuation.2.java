package unnamed;

import coroutines.ContinuationBase;

import kotlin.coroutines.Continuation;

/**
 * Holds TransformingFlow.emit's state across suspension, so emit can continue where it paused.
 */
public final class TransformingFlowEmitContinuation extends ContinuationBase {
    public Object value;
    public int bits;

    public final TransformingFlow flow;

    public TransformingFlowEmitContinuation(
            TransformingFlow flow,
            Continuation continuation
    ) {
        super(continuation);

        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        // The sign bit marks a resume.
        bits |= 0x80000000;
        return this.flow.emit(
                null,
                this
        );
    }
}

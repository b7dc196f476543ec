/*
 * Keeps only a label and the last result for a suspended TransformingFlow.emit. On resume it flags
 * the label with the sign bit, keeping its low bits, and re-enters emit with a null value and this
 * continuation.
 */
package unnamed;

import coroutinesupport.ContinuationImpl;
import transforms.TransformingFlow;

import kotlin.coroutines.Continuation;

public final class EmitContinuation3 extends ContinuationImpl {
    public int label;
    public final TransformingFlow owner;
    public Object result;

    public EmitContinuation3(TransformingFlow transformingFlow, Continuation continuation) {
        super(continuation);
        this.owner = transformingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}

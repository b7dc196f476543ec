/*
 * Suspended state of the static SensorPayloadCodec.awaitFirst with no owner. Resuming stores the
 * result, sets label's sign bit and re-enters awaitFirst with three null arguments and itself.
 */
package unnamed;

import coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public SuspendCallContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SensorPayloadCodec.awaitFirst(null, null, null, this);
    }
}

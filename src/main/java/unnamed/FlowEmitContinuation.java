/*
 * Suspended state for DeviceEventRouter.emit: resuming records the result, sets the sign bit of
 * label and calls emit again on the same collector with a null value and this continuation.
 */
package unnamed;

import coroutines.ContinuationImpl;
import app.analytics2.DeviceEventRouter;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final DeviceEventRouter collector;
    public int label;
    public Object result;

    public FlowEmitContinuation(DeviceEventRouter collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

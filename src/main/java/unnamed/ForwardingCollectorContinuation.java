/*
 * Suspension state for ForwardingCollector.emit. On resume it records the incoming result and ORs
 * Integer.MIN_VALUE into mask. It then calls emit again with a null value, handing itself over as
 * the continuation.
 */
package unnamed;

import flows.ForwardingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForwardingCollectorContinuation extends ContinuationImpl {
    public final ForwardingCollector owner;
    public Object result;
    public int mask;

    public ForwardingCollectorContinuation(ForwardingCollector collector, Continuation successor) {
        super(successor);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.mask |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}

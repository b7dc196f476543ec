/*
 * Keeps the state of a suspended ForwardingCollector.emit call. On resume the result goes into
 * value, the top bit of bits is set, and emit is called again with this object as continuation.
 */
package unnamed;

import coroutines.ContinuationBase;
import forwarding.ForwardingCollector;

import kotlin.coroutines.Continuation;

public final class ForwardingEmitContinuationB extends ContinuationBase {
    public Object value;
    public int bits;

    public final ForwardingCollector collector;

    public ForwardingEmitContinuationB(ForwardingCollector collector, Continuation continuation) {
        super(continuation);

        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        bits |= 0x80000000;
        return collector.emit(null, this);
    }
}

/*
 * Saves the state of a suspended ForwardingCollector.emit call. On resume it records the result in
 * value, sets the top bit of bits and re-enters emit with itself as continuation.
 */
package unnamed;

import coroutines.ContinuationBase;
import forwarding.ForwardingCollector;

import kotlin.coroutines.Continuation;

public final class ForwardingEmitContinuationA extends ContinuationBase {
    public Object value;
    public int bits;

    public final ForwardingCollector collector;

    public ForwardingEmitContinuationA(ForwardingCollector collector, Continuation continuation) {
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

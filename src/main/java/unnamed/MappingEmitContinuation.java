/*
 * Saves the state of a suspended MappingCollector.emit call. On resume it records the result in
 * value, sets the top bit of bits and re-enters emit with itself as continuation.
 */
package unnamed;

import coroutines.ContinuationBase;
import mapping.MappingCollector;

import kotlin.coroutines.Continuation;

public final class MappingEmitContinuation extends ContinuationBase {
    public Object value;
    public int bits;

    public final MappingCollector collector;

    public MappingEmitContinuation(MappingCollector collector, Continuation continuation) {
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

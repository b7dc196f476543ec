/*
 * Saves the suspended state of FilteredFlow.emit: invokeSuspend stores the resumed value, sets the
 * top bit of label, and calls emit again with a null value and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CollectContinuation extends Aa.c_2 {
    public Object result;
    public int label;
    public final FilteredFlow collector;

    public CollectContinuation(FilteredFlow filteredFlow, Continuation continuation) {
        super(continuation);
        this.collector = filteredFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

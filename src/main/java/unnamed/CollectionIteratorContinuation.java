/*
 * Holds the suspended state of ModularDevice.collectPeerResults. Across a pause it keeps four
 * untyped values, a Collection and an Iterator. On resume it stores the value, sets the sign bit
 * of label and calls collectPeerResults again with four nulls and itself.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionIteratorContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Collection L$4;
    public Iterator L$5;
    public int label;
    public final ModularDevice this$0;
    public Object result;

    public CollectionIteratorContinuation(ModularDevice modularDevice, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = modularDevice;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectPeerResults(null, null, null, null, this);
    }
}

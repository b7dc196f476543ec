/*
 * Resume frame for ConnectionManager.disconnectAll, keeping a dc.a_2 value and an Iterator across
 * the pause. On resume it stores the value, sets the sign bit of label and calls disconnectAll
 * with itself.
 */
package unnamed;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public dc.a_2 L$0;
    public Iterator L$1;
    public int label;
    public final ConnectionManager this$0;
    public Object result;

    public IteratorContinuation(ConnectionManager connectionManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = connectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.disconnectAll(this);
    }
}

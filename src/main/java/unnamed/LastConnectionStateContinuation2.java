/*
 * Resume frame for ConnectionManager.getLastConnectionState, keeping one String across the pause.
 * invokeSuspend stores the incoming value, sets the sign bit of label and calls
 * getLastConnectionState with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LastConnectionStateContinuation2 extends ContinuationImpl {
    public String L$0;
    public int label;
    public final ConnectionManager this$0;
    public Object result;

    public LastConnectionStateContinuation2(ConnectionManager connectionManager, Continuation continuation) {
        super(continuation);
        this.this$0 = connectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getLastConnectionState(this);
    }
}

/*
 * Saves BleConnection.runWithTimeout's state across suspension, with J$0 keeping a long and L$0 a
 * Function1; invokeSuspend stores the resumed value, sets label's sign bit and re-enters
 * runWithTimeout with this object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class RunWithTimeoutContinuation extends coroutines.ContinuationImpl {
    public int label;
    public long J$0;
    public Function1 L$0;
    public Object result;
    public final BleConnection this$0;

    public RunWithTimeoutContinuation(BleConnection bleConnection, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = bleConnection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runWithTimeout(0L, null, this);
    }
}

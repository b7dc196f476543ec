/*
 * Keeps BleConnection.resolveConnection's state while suspended; invokeSuspend writes the resumed
 * value to result, sets label's sign bit and calls resolveConnection again with this object.
 */
package unnamed;

public final class ResolveConnectionContinuation extends coroutines.ContinuationImpl {
    public Object result;
    public int label;
    public final BleConnection this$0;

    public ResolveConnectionContinuation(BleConnection bleConnection, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = bleConnection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveConnection(this);
    }
}

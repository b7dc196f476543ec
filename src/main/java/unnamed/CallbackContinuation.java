/*
 * Suspended state of ConnectionManager.connect, holding a string key and the step label; resuming
 * stores the result, sets label's sign bit and re-enters connect with itself.
 */
package unnamed;

import coroutines.ContinuationImpl;

public final class CallbackContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final ConnectionManager owner;

    public CallbackContinuation(ConnectionManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.connect(this);
    }
}

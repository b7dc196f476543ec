/*
 * Holds the connection-state string and step label of ModularDevice.getLastConnectionState across
 * a suspension. On resume it stores the result, sets label's sign bit and calls that method again
 * with itself.
 */
package unnamed;

import coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class LastConnectionStateContinuation extends ContinuationImpl {
    public String connectionState;
    public Object result;
    public int label;
    public final ModularDevice owner;

    public LastConnectionStateContinuation(ModularDevice owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getLastConnectionState(this);
    }
}

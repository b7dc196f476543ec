/*
 * Suspension state for ModularDevice.handleException. Resuming stores the result, sets the top bit
 * of mask and calls handleException with a null first argument and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandlerContinuation extends ContinuationImpl {
    public final ModularDevice owner;
    public Object result;
    public int mask;

    public HandlerContinuation(ModularDevice derived, ContinuationImpl successor) {
        super(successor);
        this.owner = derived;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.mask |= Integer.MIN_VALUE;
        return owner.handleException(null, this);
    }
}

/*
 * Holds DeviceHelpersKt.isConnected's suspended state; invokeSuspend stores the resumed value in
 * result, sets label's sign bit and calls isConnected again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendStateMachine extends coroutines.ContinuationImpl {
    public Object result;
    public int label;

    public SuspendStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DeviceHelpersKt.isConnected(null, this);
    }
}

/*
 * Saves state for DeviceHelpersKt.runPeerLinkLogged: L$1 keeps a ClassFilter across suspension,
 * and invokeSuspend records the resumed value, sets label's sign bit, then re-enters that
 * function.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ContinuationState2 extends coroutines.ContinuationImpl {
    public ClassFilter L$1;
    public Object result;
    public int label;

    public ContinuationState2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DeviceHelpersKt.runPeerLinkLogged(null, null, this);
    }
}

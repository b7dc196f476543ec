/*
 * Suspension state for DeviceEventRouter.emit. Resuming saves the result and sets the top bit of
 * mask without clearing its other bits. It then re-enters emit with a null value and this object
 * as continuation.
 */
package unnamed;

import app.analytics2.DeviceEventRouter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceEventEmitContinuation extends ContinuationImpl {
    public final DeviceEventRouter owner;
    public Object result;
    public int mask;

    public DeviceEventEmitContinuation(DeviceEventRouter router, Continuation successor) {
        super(successor);
        this.owner = router;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.mask |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}

/*
 * Resume frame for DeviceRegistryImpl.waitForRegistration, keeping two Strings across the pause.
 * On resume it stores the incoming value, sets the sign bit of label and calls waitForRegistration
 * with null and this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegistrationWaitContinuation extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public int label;
    public final DeviceRegistryImpl this$0;
    public Object result;

    public RegistrationWaitContinuation(DeviceRegistryImpl deviceRegistryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = deviceRegistryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitForRegistration(null, this);
    }
}

/*
 * Holds the locals of DeviceRegistryImpl.attach across a suspension: the device, the session and
 * the step label. Resuming records the result, sets label's sign bit and re-enters attach with
 * null for its first argument, so the saved device travels only in this object.
 */
package unnamed;

import com.dalbevio.sdk.core.device.Device;
import coroutines.ContinuationImpl;
import sessions.EventQueue;

import kotlin.coroutines.Continuation;

public final class AttachContinuation extends ContinuationImpl {
    public int label;
    public Device device;
    public EventQueue session;
    public Object result;
    public final DeviceRegistryImpl owner;

    public AttachContinuation(DeviceRegistryImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.attach(null, this);
    }
}

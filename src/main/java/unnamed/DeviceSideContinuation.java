/*
 * Saves the locals of ModularDevice.createConnection across a suspension: an UploadJob session, a
 * LinkedHashMap cache, a DeviceSide and the step label. Resuming records the result, sets label's
 * sign bit and calls createConnection again with this object.
 */
package unnamed;

import com.dalbevio.sdk.core.device.DeviceSide;
import coroutines.ContinuationImpl;
import sessions.UploadJob;

import java.util.LinkedHashMap;

public final class DeviceSideContinuation extends ContinuationImpl {
    public int label;
    public UploadJob session;
    public LinkedHashMap cache;
    public DeviceSide side;
    public Object result;
    public final ModularDevice owner;

    public DeviceSideContinuation(ModularDevice owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.createConnection(this);
    }
}

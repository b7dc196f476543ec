/*
 * Saved state for ModularDevice.disconnect, holding an upload job, a name and a value between
 * suspensions.
 */
package unnamed;

import coroutinesupport.ContinuationImpl;
import jobs.UploadJob;

import kotlin.coroutines.Continuation;

public final class DisconnectContinuation extends ContinuationImpl {
    public int label;
    public final ModularDevice owner;
    public UploadJob job;
    public String name;
    public Object result;
    public Object value;

    public DisconnectContinuation(ModularDevice modularDevice, Continuation continuation) {
        super(continuation);
        this.owner = modularDevice;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // disconnect is an instance method that takes only the continuation, so no placeholder
        // arguments are passed.
        return this.owner.disconnect(this);
    }
}

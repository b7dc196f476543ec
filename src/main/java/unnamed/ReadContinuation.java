/*
 * Suspension state for ModularDevice.request2. A resume saves the result and sets the top bit of
 * mask, keeping the lower bits as they were. It then calls request2 with two null arguments, a
 * size of 0 and this object as the continuation to resume later.
 */
package unnamed;

import com.dalbevio.sdk.core.exception.DalbevioException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.reflect.KClass;

public final class ReadContinuation extends ContinuationImpl {
    public final ModularDevice owner;
    public Object result;
    public int mask;
    public Object key;
    public KClass type;
    public String name;
    public long size;

    public ReadContinuation(ModularDevice derived, ContinuationImpl successor) {
        super(successor);
        this.owner = derived;
    }

    @Override
    public final Object invokeSuspend(Object result) throws DalbevioException {
        this.result = result;
        this.mask |= Integer.MIN_VALUE;
        // A DalbevioException thrown by request2 propagates out through this resume.
        return owner.request2(null, null, 0L, this);
    }
}

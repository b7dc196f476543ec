/*
 * Resume frame for ModularDevice.requestWithTimeout. It keeps two DeviceCommand values, three
 * untyped values, a KClass, a long and a boolean across the pause. On resume it stores the value,
 * sets the sign bit of label and calls requestWithTimeout with nulls, 0L, false and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.reflect.KClass;

public final class KClassLookupContinuation extends ContinuationImpl {
    public DeviceCommand L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public DeviceCommand L$4;
    public KClass L$5;
    public long J$0;
    public boolean Z$0;
    public int label;
    public final ModularDevice this$0;
    public Object result;

    public KClassLookupContinuation(ModularDevice modularDevice, Continuation continuation) {
        super(continuation);
        this.this$0 = modularDevice;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestWithTimeout(null, null, 0L, false, null, null, this);
    }
}

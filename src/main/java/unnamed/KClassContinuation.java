/*
 * Resume frame for ModularDevice.requestSingle. It keeps one untyped value, a KClass, a Function1,
 * a String and a long across the pause. invokeSuspend stores the value, sets the sign bit of label
 * and calls requestSingle with nulls, 0L and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class KClassContinuation extends ContinuationImpl {
    public Object L$0;
    public KClass L$1;
    public Function1 L$2;
    public String L$3;
    public long J$0;
    public int label;
    public final ModularDevice this$0;
    public Object result;

    public KClassContinuation(ModularDevice modularDevice, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = modularDevice;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestSingle(null, null, 0L, null, this);
    }
}

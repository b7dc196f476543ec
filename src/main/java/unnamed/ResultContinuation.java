/*
 * Suspension state for PayloadWriter.awaitResult. After saving the result and setting the top bit
 * of mask, it calls awaitResult again. The suspension marker passes through unchanged; any other
 * value is wrapped with ResultBox.box.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final PayloadWriter owner;
    public Object result;
    public int mask;

    public ResultContinuation(PayloadWriter writer, ContinuationImpl successor) {
        super(successor);
        this.owner = writer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.mask |= Integer.MIN_VALUE;
        Object obj = owner.awaitResult(this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ResultBox.box(obj);
    }
}

/*
 * Four-argument suspend lambda that answers Boolean.FALSE for any input, without suspending; it
 * captures a tag and a timeout, but its body reads neither.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FlowRetryLambda extends coroutines.SuspendLambda implements functions.Function4 {
    public final long $timeoutMillis;
    public final String $tag;

    public FlowRetryLambda(String str, long j, Continuation continuation) {
        super(4, continuation);
        this.$timeoutMillis = j;
        this.$tag = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ((Number) obj3).longValue();
        // The third argument must be a non-null Number or the cast above throws; only the
        // continuation is passed on, to a fresh copy.
        FlowRetryLambda flowRetryLambda = new FlowRetryLambda(this.$tag, this.$timeoutMillis, (Continuation) obj4);
        return flowRetryLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingleton coroutineSingleton = intrinsics.CoroutineSingleton.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return Boolean.FALSE;
    }
}

/*
 * A suspending lambda taking only its continuation that does no work: it rethrows a failed resume
 * result and otherwise returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class NoOpSuspendLambda extends Aa.i implements Function1<Object, Object> {
    public NoOpSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new NoOpSuspendLambda(1, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        // Each call gets a fresh instance through create, always of arity 1, which runs to
        // completion at once without suspending.
        return ((NoOpSuspendLambda) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}

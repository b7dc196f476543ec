/*
 * A two-argument suspend lambda over a flow collector whose body emits nothing. It only rethrows a
 * failed resume result and returns Unit, so running it completes at once without suspending or
 * touching the collector.
 */
package unnamed;

import coroutines.SuspendLambdaBase;
import intrinsics.SuspendSignal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyCollector extends SuspendLambdaBase implements Function2 {
    public EmptyCollector(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        // The collector argument is dropped; the body never reads it, so the new instance carries
        // no state.
        return new EmptyCollector(
                2, continuation
        );
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((EmptyCollector) create(
                (FlowCollector) p1,
                (Continuation) p2
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);

        return Unit.INSTANCE;
    }
}

/*
 * Acts as a suspend callback that receives a throwable, launches an error-log task for it when
 * logging is enabled, and answers TRUE whatever happens. create puts the throwable into value on a
 * fresh instance, and invoke runs that instance's body but ignores what the body returns.
 */
package unnamed;

import jobs.Builders;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.time.Clock;
import kotlin.time.Instant;

public final class AckErrorLogLambda extends Aa.i implements Function2<Object, Object, Object> {
    public Object value;

    public AckErrorLogLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object p2, Continuation continuation) {
        AckErrorLogLambda lambda = new AckErrorLogLambda(
                2, continuation
        );

        // invoke has already cast the argument to Throwable, so this holds one when invokeSuspend
        // reads it.
        lambda.value = p2; // Throwable

        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((AckErrorLogLambda) create(
                (Throwable) p1,
                (Continuation) p2
        )).invokeSuspend(Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed resume result is rethrown here before anything is logged.
        ResultKt.throwOnFailure(result);

        Throwable error = (Throwable) value;

        // Logging needs at least one sink and a level value of 1 or more; with level value 0, for
        // example, nothing is launched and the throwable is dropped.
        if (!Logger2.sinks.isEmpty() && 1 <= Logger2.level.value) {
            Logger2.clock.getClass();

            // The time is read now, so the log shows when the failure arrived rather than when the
            // task runs.
            Instant instant = Clock.System.INSTANCE.now();

            CoroutineScope scope = Logger2.scope;

            // The log is written asynchronously in Logger2.scope, so this method returns before
            // any sink sees the text.
            Builders.launch(scope, null, null, new AckErrorLogTask(
                    instant, null, error
            ), 3);
        }

        return Boolean.TRUE;
    }
}

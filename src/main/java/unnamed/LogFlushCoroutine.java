/*
 * Gated entry point for one log message. It checks that Logger2 has sinks and a level value of at
 * least 2, then stamps the current time. It passes a WaitingForRegistrationLogger, built from that
 * time and the message, to Ub.H_2.u with Logger2's scope.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.time.Clock;
import kotlin.time.Instant;

import kotlinx.coroutines.flow.FlowCollector;

public final class LogFlushCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $message;

    public LogFlushCoroutine(String str, Continuation continuation) {
        super(2, continuation);
        this.$message = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogFlushCoroutine(this.$message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LogFlushCoroutine logFlushCoroutine = (LogFlushCoroutine) create((FlowCollector) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        logFlushCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any logging work starts.
        ResultKt.throwOnFailure(obj);
        // Both checks come first, so no clock read and no object is created when nothing would be
        // written. With a level value of 1 the message is dropped.
        if (!Logger2.sinks.isEmpty() && 2 <= Logger2.level.value) {
            Instant instant = Clock.System.INSTANCE.now();
            Ub.H_2.u(Logger2.scope, null, null, new WaitingForRegistrationLogger(instant, null, this.$message), 3);
        }
        return Unit.INSTANCE;
    }
}

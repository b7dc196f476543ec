/*
 * Logs a change of a boolean state for a named source. create stores the boolean, invoke runs the
 * body at once, and invokeSuspend picks one of two log coroutines: PassiveSourceLogger when the
 * value is true, LongPollingLogger when it is false. Either one is launched on Logger2's scope,
 * and only when sinks exist.
 */
package unnamed;

import coroutines.CoroutineBuilders;
import coroutinesupport.SuspendLambda;
import intrinsics.CoroutineSingleton;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.time.Clock;
import kotlin.time.Instant;

public final class LogStateFunction extends SuspendLambda implements Function2 {
    public boolean state;
    public final String source;

    public LogStateFunction(String source, Continuation continuation) {
        super(2, continuation);
        this.source = source;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LogStateFunction logStateFunction = new LogStateFunction(this.source, continuation);
        // Unboxing here makes a null argument throw NullPointerException rather than being treated
        // as false.
        logStateFunction.state = ((Boolean) obj).booleanValue();
        return logStateFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        LogStateFunction logStateFunction = (LogStateFunction) create((Boolean) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body always returns Unit, so its result is discarded and Unit is returned directly.
        logStateFunction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton coroutineSingleton = CoroutineSingleton.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean enabled = this.state;
        String str = this.source;
        if (enabled) {
            boolean isEmpty = Logger2.sinks.isEmpty();
            // Requires a level priority of at least 3: at 3 or above the entry is launched, at 2
            // nothing is logged; the false branch uses the same threshold.
            if (!isEmpty && 3 <= Logger2.level.priority) {
                Logger2.clock.getClass();
                // The time is taken before launch, so the entry records when this body ran rather
                // than when the logging coroutine is scheduled.
                Instant instant = Clock.System.INSTANCE.now();
                CoroutineBuilders.launch(Logger2.scope, null, null, new PassiveSourceLogger(instant, null, str), 3);
            }
        } else {
            boolean isEmpty2 = Logger2.sinks.isEmpty();
            if (!isEmpty2 && 3 <= Logger2.level.priority) {
                Logger2.clock.getClass();
                Instant instant2 = Clock.System.INSTANCE.now();
                CoroutineBuilders.launch(Logger2.scope, null, null, new LongPollingLogger(instant2, null, str), 3);
            }
        }
        return Unit.INSTANCE;
    }
}

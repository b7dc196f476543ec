/*
 * Suspend lambda taking a flow collector that, when run, launches a ReadStartLogger entry on
 * Logger2's scope if logging is enabled. It emits nothing to the collector and never suspends.
 */
package unnamed;

import coroutines.SuspendLambda;
import intrinsics.CoroutineSingleton;
import jobs.Builders;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

public final class LogFlushCollector extends SuspendLambda implements Function2 {

    public LogFlushCollector(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies are always built with arity 2, whatever value the original constructor received,
        // and the collector argument is not stored.
        return new LogFlushCollector(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((LogFlushCollector) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton suspended = CoroutineSingleton.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The entry is launched only when a writer is registered and the level's priority is at
        // least 3.
        if (!Logger2.writers.isEmpty() && 3 <= Logger2.level.priority) {
            Logger2.clock.getClass();
            Builders.launch(Logger2.scope, null, null, new ReadStartLogger(kotlin.time.Clock.System.INSTANCE.now(), null), 3);
        }
        return Unit.INSTANCE;
    }
}

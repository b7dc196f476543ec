/*
 * One-shot suspend lambda that completes a ResultSink with true and may then log about a BLE
 * characteristic connection. Each invoke makes a fresh copy through create and runs it at once. It
 * never suspends and returns Unit.
 */
package unnamed;

import coroutines.SuspendLambda;
import intrinsics.CoroutineSingleton;
import jobs.Builders;
import jobs.ResultSink;
import jobs.ResultSinkImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class FlagSetLambda extends SuspendLambda implements Function1 {
    public final ResultSink sink;
    public final BleCharacteristicConnection owner;

    public FlagSetLambda(ResultSink sink, BleCharacteristicConnection owner, Continuation continuation) {
        super(1, continuation);
        this.sink = sink;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new FlagSetLambda(this.sink, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ((FlagSetLambda) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton suspended = CoroutineSingleton.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ((ResultSinkImpl) this.sink).complete(Boolean.TRUE);
        // The log task is launched only when at least one writer exists and the level's priority
        // is at least 3; otherwise no log object is built.
        if (!Logger2.writers.isEmpty() && 3 <= Logger2.level.priority) {
            // This call can only throw, when Logger2.clock is null; the timestamp itself comes
            // from the system clock.
            Logger2.clock.getClass();
            Builders.launch(Logger2.scope, null, null, new CharacteristicMonitoringLog(kotlin.time.Clock.System.INSTANCE.now(), null, this.owner), 3);
        }
        return Unit.INSTANCE;
    }
}

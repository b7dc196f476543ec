/*
 * Two behaviours share one three-argument suspend lambda, chosen by variant. Variant 0 does
 * nothing beyond rethrowing a failed result. Any other variant launches a ScanStoppedLog entry on
 * Logger2's scope when logging allows it. invoke ignores its first two arguments and runs a fresh
 * instance with the given continuation.
 */
package unnamed;

import coroutines.SuspendLambda;
import functions.TriFunction;
import intrinsics.CoroutineSingleton;
import jobs.Builders;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class VariantSuspendLambda extends SuspendLambda implements TriFunction {
    public final int variant;

    public VariantSuspendLambda(int i, Continuation continuation, int variant) {
        super(i, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object collector, Object error, Object data) {
        return switch (this.variant) {
            case 0 -> {
                new VariantSuspendLambda(3, (Continuation) data, 0).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            default -> {
                // Every nonzero variant is turned into 1 here, which still takes the logging
                // branch.
                new VariantSuspendLambda(3, (Continuation) data, 1).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                CoroutineSingleton suspended = CoroutineSingleton.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                return unit;
            }
            default: {
                CoroutineSingleton suspended = CoroutineSingleton.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Logs only when a writer is registered and the level allows it
                if (!Logger2.writers.isEmpty() && 2 <= Logger2.level.priority) {
                    // This call can only throw, when Logger2.clock is null; the entry's time comes
                    // from the system clock. The threshold in this branch is priority 2, lower
                    // than the 3 used by the other log lambdas.
                    Logger2.clock.getClass();
                    Builders.launch(Logger2.scope, null, null, new ScanStoppedLog(kotlin.time.Clock.System.INSTANCE.now(), null), 3);
                }
                return unit;
            }
        }
    }
}

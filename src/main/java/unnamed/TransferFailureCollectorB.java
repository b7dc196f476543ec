/*
 * A three-argument suspend callback for transfer errors. invoke builds a fresh instance carrying
 * the captured sensor, cache handle and side, stores the second argument as the error, and runs
 * the body immediately. The body rethrows a failed resume result. Then, if an error is present and
 * logging is enabled, it launches a TransferFailureLogger task in Logger2.scope with the current
 * time and all four values. It returns Unit without waiting for that task.
 */
package unnamed;

import callbacks.ErrorCollector;
import com.dalbevio.sdk.core.device.DeviceSide;
import coroutines.SuspendLambdaBase;
import intrinsics.SuspendSignal;
import launching.Builders;
import scoping.ScopeImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Clock;
import kotlin.time.Instant;

public final class TransferFailureCollectorB extends SuspendLambdaBase implements ErrorCollector {
    public Throwable error;

    public final SensorMarker sensor;
    public final CacheHandle cache;
    public final DeviceSide side;

    public TransferFailureCollectorB(
            SensorMarker sensor,
            CacheHandle cache,
            DeviceSide side,
            Continuation continuation
    ) {
        // Arity 3 matches invoke's three parameters; the first parameter is never used.
        super(
                3,
                continuation
        );

        this.sensor = sensor;
        this.cache = cache;
        this.side = side;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        TransferFailureCollectorB collector = new TransferFailureCollectorB(
                sensor, cache, side, (Continuation) p3
        );

        // p2 may be null, in which case the body logs nothing.
        collector.error = (Throwable) p2;

        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);

        Throwable error = this.error;
        // All three conditions must hold: a non-null error, at least one sink, and a level value
        // of 1 or more. A null error with sinks present launches nothing.
        if (error != null && !Logger2.sinks.isEmpty() && 1 <= Logger2.level.value) {
            Logger2.clock.getClass();

            // The time is taken here, so the log records when the failure arrived rather than when
            // the task runs.
            Instant instant = Clock.System.INSTANCE.now();

            ScopeImpl scope = Logger2.scope;

            CacheHandle cacheHandle = cache;
            DeviceSide deviceSide = side;
            SensorMarker sensorMarker = sensor;

            Builders.launchDefault(scope, null, null, new TransferFailureLogger(
                    instant, null, sensorMarker, cacheHandle, deviceSide, error
            ), 3);
        }

        return Unit.INSTANCE;
    }
}

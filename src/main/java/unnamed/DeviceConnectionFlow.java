/*
 * Suspend lambda, taking a flow collector, that logs the start of a transfer without suspending.
 * When at least one log sink exists and the logger's level priority is 2 or more, it reads the
 * current time. It then launches a TransferStartLog coroutine on the logger's scope with the
 * captured source, sink and side, and returns Unit.
 */
package unnamed;

import com.dalbevio.sdk.core.device.DeviceSide;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.time.Instant;

public final class DeviceConnectionFlow extends coroutines.SuspendLambda implements Function2 {
    public final DeviceSide $side;
    public final CacheHandle $sink;
    public final SensorMarker $source;

    public DeviceConnectionFlow(SensorMarker sensorMarker, CacheHandle cacheHandle, DeviceSide deviceSide, Continuation continuation) {
        super(2, continuation);
        this.$source = sensorMarker;
        this.$sink = cacheHandle;
        this.$side = deviceSide;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeviceConnectionFlow(this.$source, this.$sink, this.$side, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call binds a fresh copy to the given continuation and runs it at once; the
        // collector is cast but not stored.
        return ((DeviceConnectionFlow) create((kotlinx.coroutines.flow.FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingleton coroutineSingleton = intrinsics.CoroutineSingleton.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        if (!Logger2.sinks.isEmpty()) {
            if (2 <= Logger2.level.priority) {
                Logger2.clock.getClass();
                // The time is read here, so the entry shows when the flow ran, not when the
                // launched coroutine runs.
                Instant systemInstant = kotlin.time.f_2.a.i();
                scopes.CoroutineScope coroutineScope = Logger2.scope;
                CacheHandle cacheHandle = this.$sink;
                DeviceSide deviceSide = this.$side;
                SensorMarker sensorMarker = this.$source;
                CoroutineTypes.CoroutineBuilders.launch$default(coroutineScope, null, null, new TransferStartLog(systemInstant, null, sensorMarker, cacheHandle, deviceSide), 3);
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that logs, at warning level, a failed peer connection for one device side. The
 * captured timestamp is formatted with Logger2's format and offset and appended to the builder,
 * followed by "] ". A fixed prefix naming the side, the throwable and the builder then go to
 * DfuUtils.appendThrowable. Logger2's filters rewrite the message in list order before every sink
 * writes it.
 */
package unnamed;

import com.dalbevio.sdk.core.device.DeviceSide;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.time.Instant;

import kotlinx.datetime.UtcOffset;
import kotlinx.datetime.format.DateTimeFormat;

public final class ReportPeerConnectionError extends coroutines.SuspendLambda implements Function2 {
    public final Throwable $error;
    public final DeviceSide $side;
    public final Instant $timestamp;

    /**
     * The side and the error are kept per instance, and create copies both into each new run.
     */
    public ReportPeerConnectionError(Instant instant, Continuation continuation, DeviceSide deviceSide, Throwable th) {
        super(2, continuation);
        this.$timestamp = instant;
        this.$side = deviceSide;
        this.$error = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportPeerConnectionError(this.$timestamp, continuation, this.$side, this.$error);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportPeerConnectionError) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingleton coroutineSingleton = intrinsics.CoroutineSingleton.COROUTINE_SUSPENDED;
        StringBuilder m = androidx.camera.camera2.internal.F_2.r(obj, "[");
        DateTimeFormat timestampFormat = Logger2.timestampFormat;
        UtcOffset utcOffset = Logger2.utcOffset;
        m.append(kotlinx.datetime.c_2.a(this.$timestamp, timestampFormat, utcOffset));
        m.append("] ");
        // String concatenation uses the side's toString, and a null side prints as null.
        String sb = com.dalbevio.dfu.DfuUtils.appendThrowable("Failed to connect peer connection for side " + this.$side, this.$error, m, "");
        ArrayList arrayList = Logger2.filters;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Filters see warning level, matching what the sinks receive below.
                sb = ((LogMessageTransform) it.next()).formatMessage(WarningLevel.INSTANCE, sb);
            }
        }
        Iterator it2 = Logger2.sinks.iterator();
        while (it2.hasNext()) {
            ((DatadogLogger) it2.next()).log(WarningLevel.INSTANCE, sb);
        }
        return Unit.INSTANCE;
    }
}

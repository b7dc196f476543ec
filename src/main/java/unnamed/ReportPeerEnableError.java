/*
 * Coroutine body that records a failure to enable the peer connection as a single warning entry.
 * The text is built from the resume value, the captured instant in Logger2's timestamp format and
 * offset, a fixed description, and the throwable passed to DfuUtils.appendThrowable. Each Logger2
 * filter then transforms it in turn, and all sinks log the outcome at warning level.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.time.Instant;

import kotlinx.datetime.UtcOffset;
import kotlinx.datetime.format.DateTimeFormat;

public final class ReportPeerEnableError extends coroutines.SuspendLambda implements Function2 {
    public final Throwable $error;
    public final Instant $timestamp;

    /**
     * The instant is supplied by the caller and kept for every run, since create passes it on
     * unchanged.
     */
    public ReportPeerEnableError(Instant instant, Continuation continuation, Throwable th) {
        super(2, continuation);
        this.$timestamp = instant;
        this.$error = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportPeerEnableError(this.$timestamp, continuation, this.$error);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportPeerEnableError) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingleton coroutineSingleton = intrinsics.CoroutineSingleton.COROUTINE_SUSPENDED;
        StringBuilder m = androidx.camera.camera2.internal.F_2.r(obj, "[");
        DateTimeFormat timestampFormat = Logger2.timestampFormat;
        UtcOffset utcOffset = Logger2.utcOffset;
        androidx.camera.camera2.internal.F_2.z(this.$timestamp, timestampFormat, utcOffset, m, "] ");
        String sb = com.dalbevio.dfu.DfuUtils.appendThrowable("enable peer connection failed", this.$error, m, "");
        ArrayList arrayList = Logger2.filters;
        // Skipped when no filters are registered, leaving the text as built.
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Each filter receives the previous filter's output, so list order decides the
                // final text.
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

/*
 * Coroutine body that reports an internal scanner failure as one error-level log entry. It
 * combines the resume value, the captured instant with Logger2's format and offset, a fixed
 * description, and the throwable via DfuUtils.appendThrowable. It runs the text through Logger2's
 * filters in list order and sends the final string to every sink.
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

public final class ReportScannerError extends coroutines.SuspendLambda implements Function2 {
    public final Throwable $error;
    public final Instant $timestamp;

    /**
     * Captures when the error happened, so the time printed does not depend on when this coroutine
     * is scheduled.
     */
    public ReportScannerError(Instant instant, Continuation continuation, Throwable th) {
        super(2, continuation);
        this.$timestamp = instant;
        this.$error = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportScannerError(this.$timestamp, continuation, this.$error);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportScannerError) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingleton coroutineSingleton = intrinsics.CoroutineSingleton.COROUTINE_SUSPENDED;
        StringBuilder m = androidx.camera.camera2.internal.F_2.r(obj, "[");
        DateTimeFormat timestampFormat = Logger2.timestampFormat;
        UtcOffset utcOffset = Logger2.utcOffset;
        androidx.camera.camera2.internal.F_2.z(this.$timestamp, timestampFormat, utcOffset, m, "] ");
        String sb = com.dalbevio.dfu.DfuUtils.appendThrowable("!!! Internal scanner error", this.$error, m, "");
        ArrayList arrayList = Logger2.filters;
        // No filters means the sinks receive the text exactly as built.
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Each filter's result replaces sb, so later filters see earlier changes.
                sb = ((LogMessageTransform) it.next()).formatMessage(ErrorLevel.INSTANCE, sb);
            }
        }
        Iterator it2 = Logger2.sinks.iterator();
        while (it2.hasNext()) {
            ((DatadogLogger) it2.next()).log(ErrorLevel.INSTANCE, sb);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that writes one error-level entry for a failed authentication. It builds the text
 * from the resume value, the captured timestamp with Logger2's format and offset, and the
 * exception's message. It then passes that text through each of Logger2's filters in list order,
 * each filter's output feeding the next. The result goes to every registered sink at error level.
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

public final class ReportAuthError extends coroutines.SuspendLambda implements Function2 {
    public final Exception $error;
    public final Instant $timestamp;

    /**
     * The timestamp is fixed at construction, so a delay before the coroutine runs does not change
     * the time shown.
     */
    public ReportAuthError(Instant instant, Continuation continuation, Exception exc) {
        super(2, continuation);
        this.$timestamp = instant;
        this.$error = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create keeps the same timestamp and exception, so every run reports the same event.
        return new ReportAuthError(this.$timestamp, continuation, this.$error);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportAuthError) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingleton coroutineSingleton = intrinsics.CoroutineSingleton.COROUTINE_SUSPENDED;
        StringBuilder m = androidx.camera.camera2.internal.F_2.r(obj, "[");
        DateTimeFormat timestampFormat = Logger2.timestampFormat;
        UtcOffset utcOffset = Logger2.utcOffset;
        androidx.camera.camera2.internal.F_2.z(this.$timestamp, timestampFormat, utcOffset, m, "] ");
        String sb = androidx.camera.camera2.internal.F_2.n("ZCloudTokenProvider: Unexpected error during authentication: ", this.$error.getMessage(), m, "");
        ArrayList arrayList = Logger2.filters;
        // With no filters, the built text reaches the sinks unchanged.
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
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

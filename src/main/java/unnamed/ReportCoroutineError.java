/*
 * Coroutine body that logs a coroutine failure once at error level. The text is assembled from the
 * resume value, the captured instant with Logger2's timestamp format and UTC offset, and the
 * throwable given to DfuUtils.appendThrowable. Logger2's filters then rewrite it one after another
 * in list order, and every sink receives the final string.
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

public final class ReportCoroutineError extends coroutines.SuspendLambda implements Function2 {
    public final Throwable $error;
    public final Instant $timestamp;

    /**
     * The instant comes from the caller, so the printed time is when the error was reported, not
     * when this coroutine runs.
     */
    public ReportCoroutineError(Instant instant, Continuation continuation, Throwable th) {
        super(2, continuation);
        this.$timestamp = instant;
        this.$error = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReportCoroutineError(this.$timestamp, continuation, this.$error);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportCoroutineError) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingleton coroutineSingleton = intrinsics.CoroutineSingleton.COROUTINE_SUSPENDED;
        StringBuilder m = androidx.camera.camera2.internal.F_2.r(obj, "[");
        DateTimeFormat timestampFormat = Logger2.timestampFormat;
        UtcOffset utcOffset = Logger2.utcOffset;
        androidx.camera.camera2.internal.F_2.z(this.$timestamp, timestampFormat, utcOffset, m, "] ");
        String sb = com.dalbevio.dfu.DfuUtils.appendThrowable("Coroutine error", this.$error, m, "");
        ArrayList arrayList = Logger2.filters;
        // An empty filter list leaves the text as built.
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                sb = ((LogMessageTransform) it.next()).formatMessage(ErrorLevel.INSTANCE, sb);
            }
        }
        // Sinks get the same error level the filters were given.
        Iterator it2 = Logger2.sinks.iterator();
        while (it2.hasNext()) {
            ((DatadogLogger) it2.next()).log(ErrorLevel.INSTANCE, sb);
        }
        return Unit.INSTANCE;
    }
}

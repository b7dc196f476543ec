/*
 * Builds one warning-level log line for a timeout. The line holds the bracketed timestamp,
 * formatted with Logger2's shared format and UTC offset, then a label built from the payload with
 * the word timeout, then the throwable. The text passes through each Logger2 filter in order and
 * is then written to each Logger2 sink.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.time.Instant;

import kotlinx.coroutines.CoroutineScope;

import com.dalbevio.dfu.DfuUtils;

public final class TimeoutErrorLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by the creator, so the printed time reflects when the timeout happened, not when this
     * body runs.
     */
    public final Instant timestamp;
    public final byte[] $payload;
    public final Throwable $throwable;

    public TimeoutErrorLogCoroutine(Instant instant, Continuation continuation, byte[] bArr, Throwable th2) {
        super(2, continuation);
        this.timestamp = instant;
        this.$payload = bArr;
        this.$throwable = th2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Returns a fresh instance carrying the same timestamp, payload and throwable; the first
        // argument is not used.
        Throwable th2 = this.$throwable;
        return new TimeoutErrorLogCoroutine(this.timestamp, continuation, this.$payload, th2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on the new instance with Unit and returns Unit. A non-null obj
        // that is not a CoroutineScope makes the cast throw.
        TimeoutErrorLogCoroutine timeoutErrorLogCoroutine = (TimeoutErrorLogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        timeoutErrorLogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        StringBuilder m = androidx.camera.camera2.internal.F_2.r(obj, "[");
        androidx.camera.camera2.internal.F_2.z(this.timestamp, Logger2.timestampFormat, Logger2.utcOffset, m, "] ");
        String labelValue = Logger2.labelValue(this.$payload, "timeout");
        String sb2 = DfuUtils.appendThrowable(labelValue, this.$throwable, m, "");
        ArrayList arrayList = Logger2.filters;
        // Each filter receives the previous filter's output, so the order of Logger2.filters
        // matters. With no filters the built text is logged as is.
        String str = sb2;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                str = ((LogMessageTransform) it.next()).formatMessage(WarningLevel.INSTANCE, str);
            }
        }
        Iterator it2 = Logger2.sinks.iterator();
        while (it2.hasNext()) {
            ((DatadogLogger) it2.next()).log(WarningLevel.INSTANCE, str);
        }
        return Unit.INSTANCE;
    }
}

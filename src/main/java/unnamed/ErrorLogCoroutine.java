/*
 * Builds one warning-level log line for an error and delivers it. The line holds the bracketed
 * timestamp, formatted with Logger2's shared format and UTC offset, then a label built from the
 * payload with the word error, then the throwable. The text passes through each Logger2 filter in
 * list order and is then written to each Logger2 sink.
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

public final class ErrorLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplied by the creator rather than read here, so a late run still prints the original time.
     */
    public final Instant timestamp;
    public final byte[] $payload;
    public final Throwable $throwable;

    public ErrorLogCoroutine(Instant instant, Continuation continuation, byte[] bArr, Throwable th2) {
        super(2, continuation);
        this.timestamp = instant;
        this.$payload = bArr;
        this.$throwable = th2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Throwable th2 = this.$throwable;
        return new ErrorLogCoroutine(this.timestamp, continuation, this.$payload, th2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on the new instance with Unit and returns Unit whatever the body
        // returns. A non-null obj that is not a CoroutineScope makes the cast throw.
        ErrorLogCoroutine errorLogCoroutine = (ErrorLogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        errorLogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        StringBuilder m = androidx.camera.camera2.internal.F_2.r(obj, "[");
        androidx.camera.camera2.internal.F_2.z(this.timestamp, Logger2.timestampFormat, Logger2.utcOffset, m, "] ");
        String labelValue = Logger2.labelValue(this.$payload, "error");
        String sb2 = DfuUtils.appendThrowable(labelValue, this.$throwable, m, "");
        ArrayList arrayList = Logger2.filters;
        // Each filter gets the previous filter's output, so the order of Logger2.filters matters.
        // With no filters the built text is logged unchanged.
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

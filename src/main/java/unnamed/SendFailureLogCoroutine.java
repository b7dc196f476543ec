/*
 * Builds one warning-level log line for a failed command send. The line is the bracketed timestamp
 * in Logger2's shared format and offset, then a fixed failure text and the throwable. It is
 * rewritten by each Logger2 filter in turn and then written to each Logger2 sink.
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

public final class SendFailureLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured by the creator, so the printed time is when the failure was seen, not when this
     * body runs.
     */
    public final Instant timestamp;
    public final Throwable $throwable;

    public SendFailureLogCoroutine(Instant instant, Continuation continuation, Throwable th2) {
        super(2, continuation);
        this.timestamp = instant;
        this.$throwable = th2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Returns a fresh instance with the same timestamp and throwable; the first argument is
        // not used.
        Throwable th2 = this.$throwable;
        return new SendFailureLogCoroutine(this.timestamp, continuation, th2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once with Unit and returns Unit. A non-null obj that is not a
        // CoroutineScope makes the cast throw before anything is logged.
        SendFailureLogCoroutine sendFailureLogCoroutine = (SendFailureLogCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sendFailureLogCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        StringBuilder m = androidx.camera.camera2.internal.F_2.r(obj, "[");
        androidx.camera.camera2.internal.F_2.z(this.timestamp, Logger2.timestampFormat, Logger2.utcOffset, m, "] ");
        String sb2 = DfuUtils.appendThrowable("Failed to send command", this.$throwable, m, "");
        ArrayList arrayList = Logger2.filters;
        // Filters are applied in list order, each working on the previous output; an empty filter
        // list leaves the text unchanged.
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

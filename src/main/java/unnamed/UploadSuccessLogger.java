/*
 * Builds and dispatches one debug-level log line reporting that a raw data sync upload completed.
 * The line carries the key from the completed event and a timestamp captured when the lambda was
 * made. create copies both into a fresh lambda, invoke runs it at once, and invokeSuspend finishes
 * without suspending. Transforms in Logger2.handlers rewrite the line in list order before each
 * sink in Logger2.sinks logs it.
 */
package unnamed;

import com.dalbevio.sdk.api.UploadEvent;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.time.Instant;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.datetime.UtcOffset;
import kotlinx.datetime.format.DateTimeFormat;

public final class UploadSuccessLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UploadEvent event;
    public final Instant timestamp;

    public UploadSuccessLogger(Instant instant, Continuation continuation, UploadEvent uploadEvent) {
        super(2, continuation);
        this.timestamp = instant;
        this.event = uploadEvent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UploadSuccessLogger(this.timestamp, continuation, this.event);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UploadSuccessLogger) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StringBuilder startLog = androidx.camera.camera2.internal.F_2.r(obj, "[");
        DateTimeFormat format = Logger2.dateTimeFormat;
        UtcOffset utcOffset = Logger2.utcOffset;
        androidx.camera.camera2.internal.F_2.z(this.timestamp, format, utcOffset, startLog, "] ");
        // event must be an UploadEvent.Completed; any other UploadEvent makes this cast throw
        // ClassCastException.
        String str = androidx.camera.camera2.internal.F_2.n("ZCloud raw data sync SUCCESS: Upload completed, key=",
                ((UploadEvent.Completed) this.event).getKey(), startLog, "");
        ArrayList handlers = Logger2.handlers;
        boolean empty = handlers.isEmpty();
        DebugLevel level = DebugLevel.INSTANCE;
        if (!empty) {
            // Every transform receives the previous one's output, so handlers A then B deliver
            // B(A(text)) to the sinks.
            for (LogMessageTransform logMessageTransform : (ArrayList<LogMessageTransform>) handlers) {
                str = logMessageTransform.formatMessage(level, str);
            }
        }
        // With no sinks the line is still built but goes nowhere; otherwise every sink logs the
        // same final text at DebugLevel.
        for (DatadogLogger datadogLogger : (ArrayList<DatadogLogger>) Logger2.sinks) {
            datadogLogger.log(level, str);
        }
        return Unit.INSTANCE;
    }
}

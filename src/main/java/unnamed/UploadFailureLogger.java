/*
 * Builds and dispatches one error-level log line saying a file failed to be read or uploaded. The
 * line includes the error's message and a timestamp captured when the lambda was made. create
 * copies the timestamp and error into a fresh lambda, invoke runs it straight away, and
 * invokeSuspend completes without suspending. The line passes through each transform in
 * Logger2.handlers in list order, then reaches each sink in Logger2.sinks.
 */
package unnamed;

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

public final class UploadFailureLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Throwable error;
    public final Instant timestamp;

    public UploadFailureLogger(Instant instant, Continuation continuation, Throwable th) {
        super(2, continuation);
        this.timestamp = instant;
        this.error = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UploadFailureLogger(this.timestamp, continuation, this.error);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UploadFailureLogger) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StringBuilder startLog = androidx.camera.camera2.internal.F_2.r(obj, "[");
        DateTimeFormat format = Logger2.dateTimeFormat;
        UtcOffset utcOffset = Logger2.utcOffset;
        androidx.camera.camera2.internal.F_2.z(this.timestamp, format, utcOffset, startLog, "] ");
        // Only getMessage() of the throwable goes into the line, not its type or stack trace.
        String str = androidx.camera.camera2.internal.F_2.n("ZCloudUploader: Failed to read or upload file: ",
                this.error.getMessage(), startLog, "");
        ArrayList handlers = Logger2.handlers;
        boolean empty = handlers.isEmpty();
        ErrorLevel level = ErrorLevel.INSTANCE;
        if (!empty) {
            // Each transform gets the previous output, so with handlers A then B the sinks receive
            // B(A(text)); a list element of another type throws ClassCastException here.
            for (LogMessageTransform logMessageTransform : (ArrayList<LogMessageTransform>) handlers) {
                str = logMessageTransform.formatMessage(level, str);
            }
        }
        // Sinks run after every transform, so all of them log the same final text at ErrorLevel.
        for (DatadogLogger datadogLogger : (ArrayList<DatadogLogger>) Logger2.sinks) {
            datadogLogger.log(level, str);
        }
        return Unit.INSTANCE;
    }
}

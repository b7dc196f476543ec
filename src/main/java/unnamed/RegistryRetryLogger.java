/*
 * Builds and dispatches one info-level log line saying the registry runner failed and is retrying.
 * The line carries the attempt number, the throwable and a timestamp captured when the lambda was
 * made. create copies those three values into a fresh lambda for each continuation, invoke runs it
 * at once, and invokeSuspend finishes without suspending. The message passes through every
 * transform in Logger2.handlers, then goes to every sink in Logger2.sinks.
 */
package unnamed;

import com.dalbevio.dfu.DfuUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import coroutines.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.time.Instant;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.datetime.UtcOffset;
import kotlinx.datetime.format.DateTimeFormat;

import util.LogStrings;

public final class RegistryRetryLogger extends SuspendLambda implements Function2 {
    public final long attempt;
    public final Throwable error;
    public final Instant timestamp;

    public RegistryRetryLogger(Instant instant, Continuation continuation, long attempt, Throwable th) {
        super(2, continuation);
        this.timestamp = instant;
        this.attempt = attempt;
        this.error = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RegistryRetryLogger(this.timestamp, continuation, this.attempt, this.error);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RegistryRetryLogger) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StringBuilder startLog = androidx.camera.camera2.internal.F_2.r(obj, "[");
        DateTimeFormat format = Logger2.dateTimeFormat;
        UtcOffset utcOffset = Logger2.utcOffset;
        StringBuilder prefix = startLog.append(kotlinx.datetime.c_2.a(this.timestamp, format, utcOffset)).append("] ");
        // The attempt number and the throwable are joined onto the prefix built above, so the text
        // reaches the transforms already complete.
        String msg = DfuUtils.appendThrowable(LogStrings.appendLong(new StringBuilder("Registry runner failed, retrying... (attempt "), this.attempt,
                ")"), this.error, prefix, "");
        ArrayList handlers = Logger2.handlers;
        boolean empty = handlers.isEmpty();
        InfoLevel level = InfoLevel.INSTANCE;
        if (!empty) {
            // Each transform receives the previous one's output, so with handlers A then B every
            // sink gets B(A(msg)); an element of another type makes the loop throw
            // ClassCastException.
            for (LogMessageTransform logMessageTransform : (ArrayList<LogMessageTransform>) handlers) {
                msg = logMessageTransform.formatMessage(level, msg);
            }
        }
        // Sinks run only after all transforms, so every sink logs the same final text at
        // InfoLevel; with no sinks the line is built but not logged.
        for (DatadogLogger datadogLogger : (ArrayList<DatadogLogger>) Logger2.sinks) {
            datadogLogger.log(level, msg);
        }
        return Unit.INSTANCE;
    }
}

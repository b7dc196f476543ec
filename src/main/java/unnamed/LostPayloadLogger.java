/*
 * Log task that writes a warning about a lost payload. It formats the captured instant with
 * Logger2's date-time format and UTC offset, and appends the payload as hex. It then passes the
 * text through every interceptor and hands the result to every writer. Invoking makes a fresh copy
 * with the same instant and payload and runs it once.
 */
package unnamed;

import coroutines.SuspendLambda;
import intrinsics.CoroutineSingleton;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.time.Instant;

import kotlinx.datetime.UtcOffset;
import kotlinx.datetime.format.DateTimeFormat;

public final class LostPayloadLogger extends SuspendLambda implements Function2 {
    public final Instant timestamp;
    /**
     * Held by reference and turned into hex only when the task runs, so changes to the array
     * before then show up in the logged text.
     */
    public final byte[] payload;

    public LostPayloadLogger(Instant instant, Continuation continuation, byte[] body) {
        super(2, continuation);
        this.timestamp = instant;
        this.payload = body;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LostPayloadLogger(this.timestamp, continuation, this.payload);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((LostPayloadLogger) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton suspended = CoroutineSingleton.COROUTINE_SUSPENDED;
        StringBuilder builder = androidx.camera.camera2.internal.F_2.r(obj, "[");
        DateTimeFormat format = Logger2.dateTimeFormat;
        UtcOffset offset = Logger2.utcOffset;
        androidx.camera.camera2.internal.F_2.z(this.timestamp, format, offset, builder, "] ");
        String message = androidx.camera.camera2.internal.F_2.n("lost payload: ", SensorPayloadCodec.toHexString(this.payload, null, 7), builder, "");
        // Each interceptor may rewrite the message before it reaches the writers
        ArrayList interceptors = Logger2.interceptors;
        boolean empty = interceptors.isEmpty();
        LogLevel level = LogLevel.WARNING;
        // Interceptors run in list order, each receiving the previous one's output, so with two
        // interceptors the writers see what the second returned.
        if (!empty) {
            for (LogMessageTransform interceptor : (ArrayList<LogMessageTransform>) interceptors) {
                message = interceptor.formatMessage(level, message);
            }
        }
        // No writer-count or level check happens in this task; with an empty writer list the
        // message is built and then dropped.
        for (LogSink writer : (ArrayList<LogSink>) Logger2.writers) {
            writer.write(level, message);
        }
        return Unit.INSTANCE;
    }
}

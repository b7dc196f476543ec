/*
 * Formats an error-level log line saying that an authentication response could not be parsed,
 * stamped with the captured time, and hands it to the shared logger. The timestamp and throwable
 * are fixed at construction, and create copies them into each fresh instance, which invoke then
 * runs with Unit. The body never suspends. The text passes through every registered transform in
 * list order, each one receiving the previous one's output, and the final text then goes to each
 * sink.
 */
package unnamed;

import coroutines.SuspendLambdaBase;
import intrinsics.SuspendSignal;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.time.Instant;

public final class AckErrorLogCoroutine extends SuspendLambdaBase implements Function2 {
    public final Instant timestamp;
    public final Throwable error;

    public AckErrorLogCoroutine(Instant timestamp, Continuation continuation, Throwable error) {
        // Arity 2 matches the value-and-continuation pair that invoke receives.
        super(2, continuation);
        this.timestamp = timestamp;
        this.error = error;

    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored, so each created instance logs the same event.
        return new AckErrorLogCoroutine(timestamp, continuation, error);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AckErrorLogCoroutine) create(
                p1,
                (Continuation) p2
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;

        StringBuilder formattedMessageBuilder = androidx.camera.camera2.internal.F_2.r(result, "[");
        androidx.camera.camera2.internal.F_2.z(timestamp, Logger2.dateTimeFormat, Logger2.utcOffset,
                formattedMessageBuilder, "] ");

        String formattedMessage = androidx.camera.camera2.internal.F_2.n(
                "ZCloudTokenProvider: Failed to parse authentication response: ", error.getMessage(),
                formattedMessageBuilder, "");

        // The empty check only skips the loop; with no transforms the text reaches the sinks
        // unchanged.
        if (!Logger2.handlers.isEmpty()) {
            for (LogMessageTransform transform : (ArrayList<LogMessageTransform>) Logger2.handlers) {
                formattedMessage = transform.formatMessage(
                        LogLevel.ERROR,
                        formattedMessage
                );
            }
        }

        // Every sink gets the same final text at ERROR level; with no sinks nothing is written and
        // Unit is still returned.
        for (DatadogLogger sink : (ArrayList<DatadogLogger>) Logger2.sinks) {
            sink.log(LogLevel.ERROR, formattedMessage);
        }

        return Unit.INSTANCE;
    }
}

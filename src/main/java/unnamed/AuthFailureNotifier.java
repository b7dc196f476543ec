/*
 * Formats an error-level log line saying that an authentication request failed, stamped with the
 * captured time, and hands it to the shared logger. The instant and throwable are fixed at
 * construction, and create copies them into each fresh instance, which invoke then runs with Unit.
 * The body never suspends. The text goes through each registered transform in list order, each one
 * seeing the previous one's output, and the result is then written to every sink.
 */
package unnamed;

import coroutines.SuspendLambdaBase;
import intrinsics.SuspendSignal;
import launching.Scope;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.time.Instant;

public final class AuthFailureNotifier extends SuspendLambdaBase implements Function2 {
    public final Instant instant;
    public final Throwable error;

    public AuthFailureNotifier(Instant instant, Continuation continuation, Throwable error) {
        // Arity 2 matches the scope-and-continuation pair that invoke receives.
        super(2, continuation);
        this.instant = instant;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is dropped, so every created instance logs the same captured event.
        return new AuthFailureNotifier(instant, continuation, error);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AuthFailureNotifier) create(
                (Scope) p1,
                (Continuation) p2
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;

        StringBuilder formattedMessageBuilder = androidx.camera.camera2.internal.F_2.r(result, "[");
        androidx.camera.camera2.internal.F_2.z(instant, Logger2.dateTimeFormat, Logger2.utcOffset,
                formattedMessageBuilder, "] ");

        String formattedMessage = androidx.camera.camera2.internal.F_2.n(
                "ZCloudTokenProvider: Authentication request failed: ", error.getMessage(),
                formattedMessageBuilder, "");

        // Skipping the loop on an empty list leaves the text unchanged for the sinks.
        if (!Logger2.handlers.isEmpty()) {
            for (LogMessageTransform transform : (ArrayList<LogMessageTransform>) Logger2.handlers) {
                formattedMessage = transform.formatMessage(
                        LogLevel.ERROR,
                        formattedMessage
                );
            }
        }

        // Each sink receives the identical final text at ERROR level; with no sinks the message is
        // discarded and Unit is still returned.
        for (DatadogLogger sink : (ArrayList<DatadogLogger>) Logger2.sinks) {
            sink.log(LogLevel.ERROR, formattedMessage);
        }

        return Unit.INSTANCE;
    }
}

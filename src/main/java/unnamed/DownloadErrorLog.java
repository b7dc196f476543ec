/*
 * A one-shot coroutine body that logs a firmware download failure through Logger2's shared state.
 * It builds one message from the captured instant, formatted with Logger2's shared timestamp
 * format and UTC offset, plus a fixed download-error text and the exception's message. That
 * message then passes through the transform list and goes to each sink at error level. The instant
 * is fixed when the object is made, not when the body runs.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.time.Instant;

import kotlinx.datetime.UtcOffset;
import kotlinx.datetime.format.DateTimeFormat;

public final class DownloadErrorLog extends Aa.i implements Function2<Object, Object, Object> {

    public final Instant timestamp;
    public final Exception error;

    public DownloadErrorLog(Instant instant, Continuation continuation, Exception error) {
        super(2, continuation);
        this.timestamp = instant;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DownloadErrorLog(this.timestamp, continuation, this.error);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DownloadErrorLog) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        StringBuilder builder = androidx.camera.camera2.internal.F_2.r(result, "[");
        DateTimeFormat dateTimeFormat = Logger2.timestampFormat;
        UtcOffset utcOffset = Logger2.utcOffset;
        androidx.camera.camera2.internal.F_2.z(this.timestamp, dateTimeFormat, utcOffset, builder, "] ");

        String message = androidx.camera.camera2.internal.F_2.n("ZCloud DFU: Error downloading firmware - ",
                this.error.getMessage(), builder, "");
        ArrayList filters = Logger2.filters;
        ErrorLevel errorLevel = ErrorLevel.INSTANCE;
        // Transforms chain in list order, each getting the previous output; with an empty list the
        // built message is logged unchanged.
        if (!filters.isEmpty()) {
            for (LogMessageTransform transform : (ArrayList<LogMessageTransform>) filters) {
                message = transform.formatMessage(errorLevel, message);
            }
        }

        // Every sink gets the same final message and level; with no sinks nothing is logged.
        for (DatadogLogger datadogLog : (ArrayList<DatadogLogger>) Logger2.sinks) {
            datadogLog.log(errorLevel, message);
        }

        return Unit.INSTANCE;
    }
}

/*
 * A one-shot coroutine body that logs a scanner watcher failure at warning level. The message
 * combines the captured instant, formatted with Logger2's shared timestamp format and UTC offset,
 * with a fixed scanner error text and the throwable appended through DfuUtils.appendThrowable. It
 * then runs through every transform in Logger2.filters before reaching each sink in Logger2.sinks.
 */
package unnamed;

import com.dalbevio.dfu.DfuUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.time.Instant;

import kotlinx.datetime.UtcOffset;
import kotlinx.datetime.format.DateTimeFormat;

public final class ScannerErrorLog extends Aa.i implements Function2<Object, Object, Object> {

    public final Instant timestamp;
    public final Throwable error;

    public ScannerErrorLog(Instant instant, Continuation continuation, Throwable error) {
        super(2, continuation);
        this.timestamp = instant;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; the new instance keeps the same instant and throwable.
        return new ScannerErrorLog(this.timestamp, continuation, this.error);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScannerErrorLog) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        StringBuilder builder = androidx.camera.camera2.internal.F_2.r(result, "[");
        DateTimeFormat dateTimeFormat = Logger2.timestampFormat;
        UtcOffset utcOffset = Logger2.utcOffset;
        androidx.camera.camera2.internal.F_2.z(this.timestamp, dateTimeFormat, utcOffset, builder, "] ");

        String message = DfuUtils.appendThrowable("Scanner watcher encountered an error", this.error, builder, "");
        ArrayList filters = Logger2.filters;
        WarningLevel warningLevel = WarningLevel.INSTANCE;
        // Each transform receives the previous one's output, so list order decides the final text;
        // an empty list leaves it unchanged.
        if (!filters.isEmpty()) {
            for (LogMessageTransform transform : (ArrayList<LogMessageTransform>) filters) {
                message = transform.formatMessage(warningLevel, message);
            }
        }

        // All sinks get the same message at warning level; if the list is empty nothing is logged.
        for (DatadogLogger datadogLog : (ArrayList<DatadogLogger>) Logger2.sinks) {
            datadogLog.log(warningLevel, message);
        }

        return Unit.INSTANCE;
    }
}

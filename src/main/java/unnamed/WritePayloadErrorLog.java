/*
 * A one-shot coroutine body that logs a payload write failure at debug level. Its message joins
 * the captured instant, formatted with Logger2's shared format and offset, the payload labelled
 * with a fixed write-error text by Logger2.labelValue, and the throwable appended through
 * DfuUtils.appendThrowable. The text passes through every transform in Logger2.filters and is then
 * handed to every sink in Logger2.sinks.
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

public final class WritePayloadErrorLog extends Aa.i implements Function2<Object, Object, Object> {

    public final Instant timestamp;
    public final byte[] payload;
    public final Throwable error;

    public WritePayloadErrorLog(Instant instant, Continuation continuation, byte[] payload, Throwable error) {
        super(2, continuation);
        this.timestamp = instant;
        this.payload = payload;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; the copy reuses the same instant, payload array reference
        // and throwable.
        return new WritePayloadErrorLog(this.timestamp, continuation, this.payload, this.error);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WritePayloadErrorLog) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        StringBuilder builder = androidx.camera.camera2.internal.F_2.r(result, "[");
        DateTimeFormat dateTimeFormat = Logger2.timestampFormat;
        UtcOffset utcOffset = Logger2.utcOffset;
        androidx.camera.camera2.internal.F_2.z(this.timestamp, dateTimeFormat, utcOffset, builder, "] ");

        String labelValue = Logger2.labelValue(this.payload, "write payload error");
        String message = DfuUtils.appendThrowable(labelValue, this.error, builder, "");
        ArrayList filters = Logger2.filters;
        DebugLevel debugLevel = DebugLevel.INSTANCE;
        // Transforms apply in list order, each taking the previous result; with no transforms the
        // joined message is logged as built.
        if (!filters.isEmpty()) {
            for (LogMessageTransform transform : (ArrayList<LogMessageTransform>) filters) {
                message = transform.formatMessage(debugLevel, message);
            }
        }

        // Each sink receives the same final message at debug level; with an empty sink list
        // nothing is written.
        for (DatadogLogger datadogLog : (ArrayList<DatadogLogger>) Logger2.sinks) {
            datadogLog.log(debugLevel, message);
        }

        return Unit.INSTANCE;
    }
}

/*
 * A one-shot coroutine body that logs a payload sending failure at debug level. The message
 * combines the captured instant, formatted with Logger2's shared format and offset, the payload
 * labelled with a fixed error text by Logger2.labelValue, and the throwable appended through
 * DfuUtils.appendThrowable. The result goes through every transform in Logger2.filters and then to
 * every sink in Logger2.sinks.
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

public final class PayloadSendErrorLog extends Aa.i implements Function2<Object, Object, Object> {

    public final Instant timestamp;
    public final byte[] payload;
    public final Throwable error;

    public PayloadSendErrorLog(Instant instant, Continuation continuation, byte[] payload, Throwable error) {
        super(2, continuation);
        this.timestamp = instant;
        this.payload = payload;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; the copy reuses the same instant, payload array reference
        // and throwable.
        return new PayloadSendErrorLog(this.timestamp, continuation, this.payload, this.error);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PayloadSendErrorLog) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        StringBuilder builder = androidx.camera.camera2.internal.F_2.r(result, "[");
        DateTimeFormat dateTimeFormat = Logger2.timestampFormat;
        UtcOffset utcOffset = Logger2.utcOffset;
        androidx.camera.camera2.internal.F_2.z(this.timestamp, dateTimeFormat, utcOffset, builder, "] ");

        String labelValue = Logger2.labelValue(this.payload, "payload sending error");
        String message = DfuUtils.appendThrowable(labelValue, this.error, builder, "");
        ArrayList filters = Logger2.filters;
        DebugLevel debugLevel = DebugLevel.INSTANCE;
        // Transforms apply in list order, each fed the previous result; with an empty list the
        // combined message is logged as is.
        if (!filters.isEmpty()) {
            for (LogMessageTransform transform : (ArrayList<LogMessageTransform>) filters) {
                message = transform.formatMessage(debugLevel, message);
            }
        }

        // Every sink gets the same message at debug level; an empty sink list means nothing is
        // written.
        for (DatadogLogger datadogLog : (ArrayList<DatadogLogger>) Logger2.sinks) {
            datadogLog.log(debugLevel, message);
        }

        return Unit.INSTANCE;
    }
}

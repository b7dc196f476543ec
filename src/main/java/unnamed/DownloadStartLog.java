/*
 * A one-shot coroutine body that logs the start of a firmware download through Logger2's shared
 * state. It builds one message from the captured instant, formatted with Logger2's shared
 * timestamp format and UTC offset, plus a fixed download text and the payload's URL. That message
 * then passes through the transform list and goes to each sink at info level. The instant is fixed
 * when the object is made, not when the body runs.
 */
package unnamed;

import com.dalbevio.dfu.api.DfuPayloadInfo;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.time.Instant;

import kotlinx.datetime.UtcOffset;
import kotlinx.datetime.format.DateTimeFormat;

public final class DownloadStartLog extends Aa.i implements Function2<Object, Object, Object> {

    public final Instant timestamp;
    public final DfuPayloadInfo info;

    public DownloadStartLog(Instant instant, Continuation continuation, DfuPayloadInfo dfuPayloadInfo) {
        super(2, continuation);
        this.timestamp = instant;
        this.info = dfuPayloadInfo;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; the new instance keeps the same instant and payload info.
        return new DownloadStartLog(this.timestamp, continuation, this.info);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DownloadStartLog) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        StringBuilder builder = androidx.camera.camera2.internal.F_2.r(result, "[");
        DateTimeFormat dateTimeFormat = Logger2.timestampFormat;
        UtcOffset utcOffset = Logger2.utcOffset;
        androidx.camera.camera2.internal.F_2.z(this.timestamp, dateTimeFormat, utcOffset, builder, "] ");

        String message = androidx.camera.camera2.internal.F_2.n("ZCloud DFU: Downloading firmware from ",
                this.info.getUrl(), builder, "");
        ArrayList filters = Logger2.filters;
        InfoLevel infoLevel = InfoLevel.INSTANCE;
        // Transforms chain in list order, each receiving the previous output; an empty list leaves
        // the built message unchanged.
        if (!filters.isEmpty()) {
            for (LogMessageTransform transform : (ArrayList<LogMessageTransform>) filters) {
                message = transform.formatMessage(infoLevel, message);
            }
        }

        // Every sink gets the same final message and level; with no sinks nothing is logged.
        for (DatadogLogger datadogLog : (ArrayList<DatadogLogger>) Logger2.sinks) {
            datadogLog.log(infoLevel, message);
        }

        return Unit.INSTANCE;
    }
}

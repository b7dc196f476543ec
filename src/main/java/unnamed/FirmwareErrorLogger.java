/*
 * Writes one error entry about failing to mark firmware as updated. The coroutine captures a
 * timestamp and an exception. When run, it builds the text, passes it through Logger2's filters
 * and sends it to every sink at ErrorLevel.
 */
package unnamed;

import coroutinesupport.SuspendLambda;
import intrinsics.CoroutineSingleton;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.time.Instant;

import kotlinx.datetime.UtcOffset;
import kotlinx.datetime.format.DateTimeFormat;

public final class FirmwareErrorLogger extends SuspendLambda implements Function2 {
    public final Exception error;
    public final Instant timestamp;

    public FirmwareErrorLogger(Instant instant, Continuation continuation, Exception exc) {
        super(2, continuation);
        this.timestamp = instant;
        this.error = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the timestamp and the error carry over; the first argument is ignored.
        return new FirmwareErrorLogger(this.timestamp, continuation, this.error);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FirmwareErrorLogger) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton coroutineSingleton = CoroutineSingleton.COROUTINE_SUSPENDED;
        // The text is assembled in one StringBuilder from the timestamp, Logger2's shared format
        // and UTC offset, the fixed DFU text and the exception message, so every entry shares the
        // logger's time layout.
        StringBuilder sb = androidx.camera.camera2.internal.F_2.r(obj, "[");
        DateTimeFormat timestampFormat = Logger2.timestampFormat;
        UtcOffset utcOffset = Logger2.utcOffset;
        androidx.camera.camera2.internal.F_2.z(this.timestamp, timestampFormat, utcOffset, sb, "] ");
        String message = androidx.camera.camera2.internal.F_2.n("ZCloud DFU: Error marking firmware as updated - ",
                this.error.getMessage(), sb, "");
        ArrayList arrayList = Logger2.filters;
        boolean isEmpty = arrayList.isEmpty();
        ErrorLevel errorLevel = ErrorLevel.INSTANCE;
        if (!isEmpty) {
            Iterator it = arrayList.iterator();
            // Filters run in list order, each getting the previous output, so with A then B the
            // sinks see B(A(message)); with no filters the text is unchanged.
            while (it.hasNext()) {
                message = ((LogMessageTransform) it.next()).formatMessage(errorLevel, message);
            }
        }
        // Every sink receives the final text at ErrorLevel; with no sinks, nothing is written.
        Iterator it2 = Logger2.sinks.iterator();
        while (it2.hasNext()) {
            ((DatadogLogger) it2.next()).log(errorLevel, message);
        }
        return Unit.INSTANCE;
    }
}

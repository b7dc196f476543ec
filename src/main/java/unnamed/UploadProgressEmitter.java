/*
 * Three-argument suspend lambda that turns a sent and a total byte count into an
 * UploadEvent.Progress and offers it to an event sink. invoke unboxes the two numbers and builds a
 * fresh emitter holding them. It then runs that emitter once without suspending.
 */
package unnamed;

import channels.EventSink;
import channels.EventSinkImpl;
import com.dalbevio.sdk.api.UploadEvent;
import coroutines.SuspendLambda;
import functions.TriFunction;
import intrinsics.CoroutineSingleton;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UploadProgressEmitter extends SuspendLambda implements TriFunction {
    public long bytesSent;
    public final EventSink eventSink;
    public long totalBytes;

    public UploadProgressEmitter(EventSink eventSink, Continuation continuation) {
        super(3, continuation);
        this.eventSink = eventSink;
    }

    @Override
    public final Object invoke(Object sent, Object total, Object data) {
        long sentValue = ((Number) sent).longValue();
        long totalValue = ((Number) total).longValue();
        Continuation continuation = (Continuation) data;
        UploadProgressEmitter emitter = new UploadProgressEmitter(this.eventSink, continuation);
        emitter.bytesSent = sentValue;
        emitter.totalBytes = totalValue;
        Unit unit = Unit.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton suspended = CoroutineSingleton.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The percent is sent over total times 100 in float arithmetic, so 512 of 2048 gives 25.0.
        // A total of 0 yields NaN or Infinity rather than an exception.
        UploadEvent.Progress progress = new UploadEvent.Progress((float) this.bytesSent / this.totalBytes * 100.0F, this.bytesSent, this.totalBytes);
        ((EventSinkImpl) this.eventSink).trySend(progress);
        return Unit.INSTANCE;
    }
}

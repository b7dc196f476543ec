/*
 * Turns a current count and a total into an UploadEvent.Progress and emits it through the owning
 * producer. invoke unboxes the two Numbers and runs a fresh lambda holding them, so concurrent
 * calls share no fields. invokeSuspend rethrows a failed result, computes the percentage and emits
 * without suspending.
 */
package unnamed;

import com.dalbevio.sdk.api.UploadEvent;

import events.EventEmitter;
import events.ProgressProducer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class UploadProgressFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final ProgressProducer owner;
    public long current;
    public long total;

    public UploadProgressFunction(ProgressProducer producer, Continuation continuation) {
        super(3, continuation);
        this.owner = producer;
    }

    @Override
    public final Object invoke(Object objCurrent, Object objTotal, Object continuationObj) {
        // Any Number is accepted and narrowed with longValue, so an Integer 512 and a Long 512
        // give the same count.
        long current = ((Number) objCurrent).longValue();
        long total = ((Number) objTotal).longValue();
        Continuation continuation = (Continuation) continuationObj;
        UploadProgressFunction function = new UploadProgressFunction(this.owner, continuation);
        function.current = current;
        function.total = total;
        return function.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        long current = this.current;
        long total = this.total;
        // Float division: 512 of 2048 gives 25.0. A total of 0 gives Infinity, or NaN when current
        // is also 0, rather than an exception.
        float percentage = ((float) current / (float) total) * 100.0f;
        // The event carries the percentage plus the raw current and total; owner must be an
        // EventEmitter for the cast in the emit that follows.
        UploadEvent.Progress progress = new UploadEvent.Progress(percentage, current, total);
        ((EventEmitter) this.owner).emit(progress);
        return kotlin.Unit.INSTANCE;
    }
}

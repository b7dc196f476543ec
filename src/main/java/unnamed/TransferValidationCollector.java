/*
 * A suspend lambda that takes a TransferData item and checks its segment with
 * DeviceProtocol.validateChunk before returning Unit. create keeps the item in value on a fresh
 * instance, and invoke runs it at once. Whatever validateChunk throws therefore reaches the caller
 * of invoke directly.
 */
package unnamed;

import coroutines.SuspendLambdaBase;
import intrinsics.SuspendSignal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class TransferValidationCollector extends SuspendLambdaBase implements Function2 {
    public Object value;

    public TransferValidationCollector(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object p2, Continuation continuation) {
        TransferValidationCollector collector = new TransferValidationCollector(
                2, continuation
        );

        // Stored untyped; invokeSuspend casts it back to TransferData, a cast invoke has already
        // made.
        collector.value = p2;

        return collector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TransferValidationCollector) create(
                (TransferData) p1,
                (Continuation) p2
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);

        // The check's return value is discarded; only its effects or exceptions matter here.
        DeviceProtocol.validateChunk(((TransferData) value).segment);

        return Unit.INSTANCE;
    }
}

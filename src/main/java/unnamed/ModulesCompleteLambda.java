/*
 * A suspend-lambda predicate that answers whether a set has exactly as many entries as the device
 * descriptor reports modules. create stores the set on a fresh instance, and invoke runs the body
 * at once without suspending. Only the size is compared: with 3 modules, a set of 2 gives false
 * and a set of 3 gives true, whatever the entries are.
 */
package unnamed;

import coroutines.SuspendLambdaBase;
import intrinsics.SuspendSignal;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ModulesCompleteLambda extends SuspendLambdaBase implements Function2 {
    public Object value;

    public final ModularDevice device;

    public ModulesCompleteLambda(ModularDevice device, Continuation continuation) {
        super(2, continuation);
        this.device = device;
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        ModulesCompleteLambda lambda = new ModulesCompleteLambda(device, continuation);

        // Kept untyped; invokeSuspend casts it to Set, a cast invoke has already made.
        lambda.value = p1;

        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ModulesCompleteLambda) create(
                (Set) p1,
                (Continuation) p2
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;

        // A failed resume result is rethrown before the size check.
        ResultKt.throwOnFailure(result);

        // True once the set holds as many entries as the device has modules
        return ((Set) value).size() == device.getDescriptor().getModulesCount();
    }
}

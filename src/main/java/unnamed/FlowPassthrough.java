/*
 * A suspend lambda that returns the flow it receives, unchanged, serving as an identity step
 * wherever a flow-to-flow suspend function is needed.
 */
package unnamed;

import coroutinesupport.SuspendLambda;
import intrinsics.CoroutineSingleton;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class FlowPassthrough extends SuspendLambda implements Function2 {
    public Object flow;

    public FlowPassthrough(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create always uses arity 2, whatever the constructor was given, and stores the argument
        // for invokeSuspend.
        FlowPassthrough flowPassthrough = new FlowPassthrough(2, continuation);
        flowPassthrough.flow = obj;
        return flowPassthrough;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast to Flow fails early with ClassCastException when the argument is not a flow.
        return ((FlowPassthrough) create((Flow) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton coroutineSingleton = CoroutineSingleton.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return (Flow) this.flow;
    }
}

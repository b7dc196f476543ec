/*
 * Suspend lambda that receives a CandidateItem and, if logging is enabled, launches a
 * MessageLogger entry carrying that item on Logger2's scope. invoke builds a fresh copy through
 * create, which stores the item in state. It then runs that copy once without suspending.
 */
package unnamed;

import coroutines.SuspendLambda;
import intrinsics.CoroutineSingleton;
import jobs.Builders;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class StatusLogLambda extends SuspendLambda implements Function2 {
    public Object state;

    public StatusLogLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StatusLogLambda statusLogLambda = new StatusLogLambda(2, continuation);
        statusLogLambda.state = obj;
        return statusLogLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((StatusLogLambda) create((CandidateItem) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton suspended = CoroutineSingleton.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CandidateItem newState = (CandidateItem) this.state;
        // The launch needs at least one writer and a level priority of 3 or more.
        if (!Logger2.writers.isEmpty() && 3 <= Logger2.level.priority) {
            Logger2.clock.getClass();
            Builders.launch(Logger2.scope, null, null, new MessageLogger(kotlin.time.Clock.System.INSTANCE.now(), null, newState), 3);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Two-argument coroutine lambda that starts the connection retry loop for a ConnectionManager.
 * create makes a fresh lambda holding the receiver as scope, and invoke casts that receiver to
 * CoroutineScope and runs the lambda. invokeSuspend launches a ConnectRetryLoop and returns Unit
 * without waiting for it.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class StartJobContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ConnectionManager owner;

    public StartJobContinuation(ConnectionManager connectionManager, Continuation successor) {
        super(2, successor);
        this.owner = connectionManager;
    }

    @Override
    public final Continuation create(Object receiver, Continuation continuation) {
        StartJobContinuation continuation2 = new StartJobContinuation(owner, continuation);
        continuation2.scope = receiver;
        return continuation2;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartJobContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before any job is launched or sessionJob is changed.
        ResultKt.throwOnFailure(result);
        CoroutineScope cs = (CoroutineScope) scope;
        // Launching in the receiver scope ties the loop to that scope, so cancelling the scope
        // cancels the loop; the new Job replaces whatever reference sessionJob held.
        owner.sessionJob = BuildersKt.launch(cs, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectRetryLoop(owner, null));
        return Unit.INSTANCE;
    }
}

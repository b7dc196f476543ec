/*
 * A two-argument suspend lambda that takes a channel scope and starts two child coroutines in it.
 * One forwards a flow into the channel, and the other collects the holder with an error handler.
 * create builds a fresh copy bound to the scope, invoke runs that copy, and invokeSuspend does the
 * launching.
 */
package unnamed;

import channels.ChannelScope;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineStart;
import coroutinesupport.SuspendLambda;
import intrinsics.CoroutineSingleton;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CollectFlowFunction extends SuspendLambda implements Function2 {
    public final kotlinx.coroutines.flow.s0 flow;
    public final kotlinx.coroutines.flow.w0_2 holder;
    public Object scope;

    public CollectFlowFunction(kotlinx.coroutines.flow.s0 flow, kotlinx.coroutines.flow.w0_2 holder, Continuation continuation) {
        super(2, continuation);
        this.flow = flow;
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        kotlinx.coroutines.flow.w0_2 holder = this.holder;
        CollectFlowFunction collectFlowFunction = new CollectFlowFunction(this.flow, holder, continuation);
        // The scope arrives as the first argument of create and is read back in invokeSuspend, so
        // create must run before invokeSuspend.
        collectFlowFunction.scope = obj;
        return collectFlowFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CollectFlowFunction collectFlowFunction = (CollectFlowFunction) create((ChannelScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body always returns Unit, so its result is dropped and Unit is returned directly.
        collectFlowFunction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingleton coroutineSingleton = CoroutineSingleton.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ChannelScope channelScope = (ChannelScope) this.scope;
        CoroutineBuilders.launch(channelScope, null, null, new ForwardFlowToChannel(this.flow, channelScope, null), 3);
        // UNDISPATCHED runs this child in the current thread up to its first suspension before
        // launch returns, while the forwarding child above waits for its dispatcher.
        CoroutineBuilders.launch(channelScope, null, CoroutineStart.UNDISPATCHED, new CollectWithErrorHandler(this.holder, channelScope, null), 1);
        return Unit.INSTANCE;
    }
}

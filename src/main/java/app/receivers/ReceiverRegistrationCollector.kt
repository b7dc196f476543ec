/*
 * Runs as a suspending block over an EmitterScope. Its first step registers a receiver that
 * forwards matching broadcasts to that scope, then passes the scope and a close action to b_2.k.
 * create binds the scope argument to a fresh copy that shares the same filter, and invoke starts
 * that copy at label 0. When resumed after the call, it finishes at label 1.
 */
package app.receivers

import android.content.Context
import android.content.IntentFilter

import app.cleanup.ReceiverCloseAction
import app.compat.ReceiverCompat
import app.coroutines.SuspendBlock
import app.events.EmitterScope
import app.http.HttpRequestUtils

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Registers a forwarding receiver for the filter and keeps it until the scope closes.
class ReceiverRegistrationCollector(@JvmField val filter: IntentFilter, completion: Continuation<Any?>?) : SuspendBlock(2, completion),
        Function2<Any?, Any?, Any?> {
    /**
     * 0 before the registration step and 1 after it; any other value reaches the error branch.
     */
    @JvmField
    var label: Int = 0

    /**
     * The scope supplied through create. It is set to null before the call, so a suspended
     * continuation no longer holds it through this field.
     */
    @JvmField
    var receiver: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val broadcast = receiver as EmitterScope?
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            1 -> {
                // Resumption after the call: a failure result is rethrown, otherwise the block
                // finishes with Unit.
                result.getOrThrow()
                return Unit
            }
            0 -> {
                result.getOrThrow()
                // Kind 0 makes the receiver hand each intent to the scope. Registration uses the
                // application context so it is not tied to an activity, and RECEIVER_NOT_EXPORTED
                // keeps broadcasts from other apps out.
                val forwarder: ForwardingReceiver = ForwardingReceiver(broadcast, 0)
                val application: Context = HttpRequestUtils.applicationContext
                ReceiverCompat.registerReceiver(application, forwarder, filter,
                    Context.RECEIVER_NOT_EXPORTED,
                )
                val closeAction = ReceiverCloseAction(forwarder, 1)
                receiver = null
                label = 1
                // label is set before the call so a later resume enters branch 1. If the call
                // completes without suspending, the block returns Unit directly.
                return if (android.support.v4.media.session.b_2.k(broadcast!!, closeAction, this) == suspended) suspended else Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = ReceiverRegistrationCollector(filter, completion as Continuation<Any?>)
        continuation.receiver = value
        return continuation as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as EmitterScope?, p2 as Continuation<*>) as ReceiverRegistrationCollector).invokeSuspend(Result.success(Unit))
    }
}

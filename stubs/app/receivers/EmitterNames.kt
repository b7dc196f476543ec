// Stand-in: kotlinx.coroutines members under the names the receivers call: ProducerScope.trySend
// as trySendValue (ForwardingReceiver kind 0 sends each intent by it) and awaitClose in its
// compiled form as b_2.k (the receiver registration waits on it).
package app.receivers

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

fun ProducerScope<Any?>.trySendValue(value: Any?) = trySend(value)

fun android.support.v4.media.session.b_2.k(scope: ProducerScope<*>, block: () -> Unit, continuation: Continuation<Any?>): Any? =
    (suspend { scope.awaitClose(block) }).startCoroutineUninterceptedOrReturn(continuation)

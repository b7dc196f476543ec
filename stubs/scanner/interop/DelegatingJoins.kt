// Names DelegatingInvoker calls on other classes: ktor's Headers.getAll as c; AuthClient's suspend
// authenticate() in its compiled form, called with the caller's continuation (the token, or
// COROUTINE_SUSPENDED).
package scanner.interop

import io.ktor.http.Headers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import unnamed.AuthClient

fun Headers.c(name: String): List<String>? = getAll(name)

@Suppress("UNCHECKED_CAST")
fun AuthClient.authenticate(continuation: Continuation<*>): Any? {
    val block: suspend () -> String = { authenticate() }
    return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<String>)
}

/*
 * Adapts a plain suspend block into one with a CoroutineScope receiver, returning its result
 * unchanged.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

fun <T> runInScope(block: suspend () -> T): suspend CoroutineScope.() -> T = {
    block()
}

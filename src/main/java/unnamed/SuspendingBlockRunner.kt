/*
 * Runs a suspending block in the caller's coroutine and returns its value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun <T> CoroutineScope.runBlock(block: suspend () -> T): T = block()

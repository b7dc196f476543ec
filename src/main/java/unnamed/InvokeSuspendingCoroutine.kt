package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] and returns its result.
 */
private suspend fun CoroutineScope.invokeSuspending(
    block: suspend () -> Any?,
): Any? {
  // The receiver scope is unused; block runs in the caller's coroutine.
  return block()
}

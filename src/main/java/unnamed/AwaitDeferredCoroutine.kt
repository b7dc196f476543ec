/*
 * Suspends until the Deferred completes, returning its value or throwing its failure.
 */
package unnamed

import kotlinx.coroutines.Deferred

suspend fun awaitDeferred(deferred: Deferred<Any?>): Any? {
    return deferred.await()
}

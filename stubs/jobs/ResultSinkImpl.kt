// Stand-in: kotlinx.coroutines' CompletableDeferredImpl under the name a Java lambda completes its
// waiter through; a CompletableDeferred.
package jobs

import kotlinx.coroutines.CompletableDeferred

class ResultSinkImpl(deferred: CompletableDeferred<Any?> = CompletableDeferred()) : ResultSink, CompletableDeferred<Any?> by deferred

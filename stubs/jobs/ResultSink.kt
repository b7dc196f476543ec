// Stand-in: kotlinx.coroutines' CompletableDeferred under the name a Java lambda keeps its waiter by.
package jobs

interface ResultSink : kotlinx.coroutines.CompletableDeferred<Any?>

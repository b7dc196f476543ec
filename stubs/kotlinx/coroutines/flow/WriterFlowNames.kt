// Stand-in: kotlinx.coroutines.flow operators under the R8 names PayloadWriter and FlowStateSupplier
// call, each the real one: r = flowOn, w = retry (the mask 1 marks the defaulted retry count),
// y_2 = the flow catch makes.
package kotlinx.coroutines.flow

import kotlin.coroutines.CoroutineContext

fun <T> Flow<T>.r(context: CoroutineContext): Flow<T> = flowOn(context)

@Suppress("UNUSED_PARAMETER")
fun <T> Flow<T>.w(predicate: suspend (Throwable) -> Boolean, defaults: Int): Flow<T> = retry(predicate = predicate)

class y_2<T>(upstream: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit) : Flow<T> by upstream.catch(action)

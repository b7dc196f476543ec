// Stand-in: kotlinx.coroutines.flow operators under the R8 names PayloadWriter and FlowStateSupplier
// call, each the real one: r = flowOn, w = retry (the mask 1 marks the defaulted retry count),
// y_2 = the flow catch makes (also onStart and takeWhile, by constructor).
package kotlinx.coroutines.flow

import kotlin.coroutines.CoroutineContext

fun <T> Flow<T>.r(context: CoroutineContext): Flow<T> = flowOn(context)

@Suppress("UNUSED_PARAMETER")
fun <T> Flow<T>.w(predicate: suspend (Throwable) -> Boolean, defaults: Int): Flow<T> = retry(predicate = predicate)

class y_2<T> private constructor(flow: Flow<T>) : Flow<T> by flow {
    constructor(upstream: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit) : this(upstream.catch(action))

    /** The flow onStart makes (DfuServiceImpl's upload start step). */
    constructor(action: suspend FlowCollector<T>.() -> Unit, upstream: Flow<T>) : this(upstream.onStart(action))

    /** Kind 4: the flow takeWhile makes (DfuServiceImpl's wait for the other modules). */
    @Suppress("UNUSED_PARAMETER")
    constructor(upstream: Flow<T>, predicate: suspend (T) -> Boolean, kind: Int) : this(upstream.takeWhile(predicate))
}

// Stand-in: kotlinx.coroutines.flow's SafeFlow (what flow { } builds) under its R8 name v_2; kind 2
// maps a subscriber count to whether anyone subscribes.
package R0

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class v_2<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(block)

/** Kind 2: whether a subscriber count is above zero (a scan's monitor; CollectFlowLambda). */
@Suppress("UNUSED_PARAMETER")
fun v_2(counts: kotlinx.coroutines.flow.StateFlow<Int>, kind: Int): v_2<Boolean> = v_2 { counts.collect { emit(it > 0) } }

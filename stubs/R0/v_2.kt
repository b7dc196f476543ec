// Stand-in: kotlinx.coroutines.flow's SafeFlow (what flow { } builds) under its R8 name v_2.
package R0

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class v_2<T>(block: suspend FlowCollector<T>.() -> Unit) : Flow<T> by flow(block)

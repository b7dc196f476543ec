// Stand-in: an R8-merged kotlinx.coroutines.flow collector under its R8 name H3.f_2 (kind 13, as
// StateFlowCollector builds it): hands each value to its action.
package H3

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNUSED_PARAMETER")
class f_2<T>(kind: Int, context: Any?, private val action: suspend (T) -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) = action(value)
}

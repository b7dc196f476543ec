// Stand-in: the collector of kotlinx.coroutines' runningReduce under the name WrappedFlow kind 13
// gives it: the first value stands as it is, each later one is the operation of the last and the
// new value; each goes downstream. kind is the merged class's selector (6 is this step).
package flows

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import ops.ValueOperation
import state.InitialState

class StatefulCollector(
    private val last: Ref.ObjectRef<Any?>,
    private val operation: ValueOperation,
    private val downstream: FlowCollector<Any?>,
    @Suppress("unused") private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val previous = last.element
        last.element = if (previous === InitialState.INSTANCE) value else operation(previous, value)
        downstream.emit(last.element)
    }
}

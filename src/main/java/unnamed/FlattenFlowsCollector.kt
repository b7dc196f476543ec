/*
 * Emits each flow from xa.o_2.f1(flows) in turn, and emitAll finishes one flow before starting the
 * next.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun <T> FlowCollector<T>.flattenFlows(flows: ArrayList<Flow<T>>) {
    for (flow in xa.o_2.f1(flows)) {
        emitAll(flow)
    }
}

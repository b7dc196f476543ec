// Stand-in: kotlinx.coroutines' combine body (combineInternal's block) as FlowAdapter's combining
// operator starts it in its scope: the latest values of all flows, each time one of them emits,
// through the transform to the collector (kotlinx's combineTransform does the work).
package flowsupport

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import lambdas.CombineTransform

@Suppress("UNUSED_PARAMETER")
class CombineFlows(
    private val flows: Array<Flow<Any?>>,
    private val transform: CombineTransform,
    private val collector: FlowCollector<Any?>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        combineTransform(flows.asList()) { values -> transform(this, values) }.collect(collector)
}

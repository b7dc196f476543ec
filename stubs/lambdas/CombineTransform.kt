// Stand-in: kotlinx.coroutines' combine transform lambda under the name FlowAdapter builds it by:
// the combined value of the two flows' latest values goes to the collector.
package lambdas

import analytics.AnalyticsCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNUSED_PARAMETER")
class CombineTransform(private val combine: AnalyticsCollector, continuation: Continuation<*>?, kind: Int) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) =
        collector.emit(combine.combine(values[0], values[1]))
}

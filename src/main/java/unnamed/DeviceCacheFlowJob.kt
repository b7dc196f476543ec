/*
 * Builds a pipeline over the source flow. The pipeline applies a name step and a timeout step,
 * maps each value through converter in the given scope, and adds a named timeout and one further
 * step. It then collects everything into outputDevice, and execute suspends until that collection
 * ends.
 */
package unnamed

import app.device.flow.ScopeCollector
import flow.WrappedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.H0_2
import kotlinx.coroutines.flow.x0_2
import kotlinx.coroutines.flow.y_2

/**
 * Runs the source flow through its processing steps and collects the result into the output producer
 */
internal class DeviceCacheFlowJob(
    private val source: H0_2,
    private val name: String,
    private val timeout: Long,
    private val converter: (Any?) -> Any?,
    private val outputDevice: ProducerScope<*>
) {
    
    suspend fun execute(scope: CoroutineScope) {
        val timed = x0_2.A(WrappedFlow(source, NameStepAction(name, null), 12), TimeoutStepAction(timeout, null))
        val mapped = ScopedMapFlow(timed, scope, converter, 2)
        val handled = y_2(mapped, NamedTimeoutAction(name, timeout, null))
        y_2(handled, FlowStepAction(3, null, 1)).collect(ScopeCollector(outputDevice, 4))
    }
}

package app.device.flow

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector whose step [kind] picks: kind 4 sends each value into the producer [output]
 * (DeviceCacheFlowJob's output device).
 */
class ScopeCollector(val output: ProducerScope<*>, val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            4 -> (output as ProducerScope<Any?>).send(value)
            else -> throw IllegalArgumentException("No collector of kind $kind")
        }
    }
}

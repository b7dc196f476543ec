/*
 * Collects upstream into a TransformingFlow built from this collector and the value 12.
 */
package unnamed

import app.device.flow.TransformingFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.FlowRelayContinuation(upstream: Flow<Any?>) {
    upstream.collect(TransformingFlow(this, 12))
}

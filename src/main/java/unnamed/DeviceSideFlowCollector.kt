/*
 * Builds a flow from the device's flow factory and emits the flow itself, without collecting it.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

private class DeviceSideFlowCollector(
    private val deviceLink: ModularDevice,
    private val flowSource: SensorMarker,
    private val flowOptions: AllRange,
) {
    suspend fun collect(collector: FlowCollector<Flow<Any?>>) {
        // Global and untagged contexts both read as Global and are dropped, so no side is applied.
        val side = currentSide().takeIf { it != DeviceSide.Global }
        val factory = deviceLink.getFlowFactory()
        var flow = factory.createFlow(flowSource, flowOptions)
        if (side != null) {
            // Upstream factory code then runs with this side tagged, so currentSide() there
            // returns it.
            flow = flow.flowOn(DeviceSideContext(primarySide = side))
        }
        collector.emit(flow)
    }
}

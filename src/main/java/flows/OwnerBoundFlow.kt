package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DeviceResponse
import unnamed.PayloadWriter
import unnamed.deviceResponseOf

/**
 * The answers to a payload writer's writes among the frames its module notifies: each
 * acknowledgement or error frame as a [DeviceResponse]; replies and events are left to the message
 * receiver. (flow.WrappedFlow kind 5 over a ForwardingCollector is the same step.)
 */
class OwnerBoundFlow(
    private val upstream: Flow<ByteArray>,
    @Suppress("UNUSED_PARAMETER") owner: PayloadWriter,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Flow<DeviceResponse> {
    override suspend fun collect(collector: FlowCollector<DeviceResponse>) {
        upstream.collect { frame -> deviceResponseOf(frame)?.let { collector.emit(it) } }
    }
}

package callbacks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AckErrorLogTask
import unnamed.DeviceResponse
import unnamed.Logger2
import unnamed.PayloadWriter
import unnamed.j
import unnamed.toDalbevioException

/**
 * What the payload writer does when waiting for a write's answer fails (no answer within its time,
 * or the answers failing): the ack error line, and the pending write is answered with the failure
 * as the SDK reports it (a timeout as OperationTimeoutException), which sendPayload rethrows. The
 * flow then ends without a response.
 */
class ResponseCatchHandler(
    private val writer: PayloadWriter,
    @Suppress("UNUSED_PARAMETER") payload: ByteArray,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (FlowCollector<DeviceResponse>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DeviceResponse>, error: Throwable) {
        if (Logger2.sinks.isNotEmpty() && 1 <= Logger2.level.priority) {
            val instant = Logger2.clock.now()
            Ub.H_2.u(Logger2.scope, null, null, AckErrorLogTask(instant, null, error), 3)
        }
        writer.errorChannel.j(error.toDalbevioException())
    }
}

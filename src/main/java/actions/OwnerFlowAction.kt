package actions

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import unnamed.PayloadWriter

/**
 * Catches a failure of the module's status stream that the payload writer shares: the error goes
 * to the writer's errors, which its observeStatus collectors fail with.
 */
class OwnerFlowAction(
    private val owner: PayloadWriter,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (FlowCollector<ByteArray>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ByteArray>, error: Throwable) {
        owner.errorState.emit(error)
    }
}

package unnamed

import kotlinx.coroutines.withContext

/**
 * Runs a caller-defined suspend block with the connection's [BleConnection.connectionJobHandle]
 * supplied as the coroutine context.
 */
class ContextBlockRunner(
    private val owner: BleConnection,
    private val block: suspend () -> Any,
) : suspend () -> Any {
    /**
     * Delegates the invocation onto the connection's context.
     */
    override suspend fun invoke(): Any =
        withContext(owner.connectionJobHandle, SuspendingBlockRunner(block))
}

package unnamed

/**
 * Invokes the captured suspend block; the block it is called with is ignored.
 */
class SuspendBlockInvoker(
    private val block: suspend () -> Any,
) : suspend (suspend () -> Any) -> Any {
    /**
     * Any exception from the captured block reaches the caller unchanged.
     */
    override suspend fun invoke(p1: suspend () -> Any): Any = block()
}

package unnamed

internal suspend fun addPeerConnection(pendingConnection: LogMessageTransform) {
    val mutex = Logger2.mutex
    mutex.c(null)
    try {
        // Failures while registering the transform are swallowed
        runCatching {
            val currentConnections = Logger2.handlers
            // The check and the add happen under the mutex, so each transform is registered at
            // most once.
            if (!currentConnections.contains(pendingConnection)) {
                currentConnections.add(pendingConnection)
            }
        }
    } finally {
        mutex.e(null)
    }
}

/** Launched by Dalbevio.initialize for each default transform: registers it with the logger. */
internal class AddPeerConnection(
    private val pendingConnection: LogMessageTransform,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = addPeerConnection(pendingConnection)
}

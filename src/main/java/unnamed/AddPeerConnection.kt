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

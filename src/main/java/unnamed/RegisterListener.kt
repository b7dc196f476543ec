package unnamed

import kotlinx.coroutines.sync.withLock

private class RegisterListener(private val newListener: DatadogLogger) {

    suspend fun run() {

        Logger.mutex.withLock {
            // The mutex serialises changes to sinks, and any exception from the check or add is
            // discarded.
            runCatching {
                // a sink of the same class is registered only once
                if (Logger.sinks.any { (it.javaClass == newListener.javaClass) } == false) {
                    Logger.sinks.add(newListener)
                }
            }
        }

    }
}

/*
 * Adds a logging sink while holding the logger mutex, skipping it when a sink of the same runtime
 * class is already registered.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class RegisterListener(private val newListener: DatadogLogger) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        Logger.mutex.withLock {
            // runCatching swallows any exception thrown while checking or adding the sink.
            runCatching {
                // a sink of the same class is registered only once
                if (Logger.sinks.any { (it.javaClass == newListener.javaClass) } == false) {
                    Logger.sinks.add(newListener)
                }
            }
        }

    }
}

/*
 * Sets the owner and text as a tag on each DatadogLogger among Logger2's sinks while holding
 * Logger2.mutex. Other kinds of sink are skipped.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class NotifyListenersJob(
    private val owner: Scope,
    private val text: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Logger2.mutex.withLock {
            Logger2.sinks.forEach { sink ->
                if (sink is DatadogLogger) {
                    sink.setTag(owner, text)
                }
            }
        }
    }

}

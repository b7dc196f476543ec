/*
 * Increments the connection manager's active count, launches a debug "reconnecting" log on the
 * logger scope when there are sinks and the level allows it, then opens the delegate's connection.
 */
package unnamed

import com.dalbevio.sdk.core.ModuleDescriptor
import kotlin.time.Clock
import kotlinx.coroutines.launch

@Suppress("NAME_SHADOWING")
class SyncActivityRunner(
    private val connectionManager: ConnectionManager,
    private val moduleDescriptor: ModuleDescriptor,
) {
    suspend operator fun invoke() {
        connectionManager.activeCount.value += 1

        if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.priority) {
            val instant = Clock.System.now()

            Logger.scope.launch {
                reconnectingLogCoroutine(instant, connectionManager, moduleDescriptor)
            }
        }

        connectionManager.getDelegate().connection()
    }
}

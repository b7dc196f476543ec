/*
 * Resets the manager's active count, then re-broadcasts the delegate's last connection state on
 * the manager's flow, but only when that state is a disconnection not caused by an explicit
 * disconnect. The matching debug log is launched on the logger's own scope, so it runs apart from
 * the emit.
 */
package unnamed

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.connection.DisconnectionReason
import kotlinx.coroutines.launch
import kotlinx.datetime.format

class ConnectionStateObserver2(private val manager: ConnectionManager, private val descriptor: ModuleDescriptor) : suspend () -> Unit {
    override suspend fun invoke() {
        // The reset happens on every call, before and regardless of which state is found.
        manager.activeCount.set(0)
        val lastConnectionState = manager.delegate().getLastConnectionState()
        // Only disconnections that were not requested explicitly are re-broadcast.
        if (lastConnectionState is ConnectionState.Disconnected && lastConnectionState.reason != DisconnectionReason.ExplicitDisconnect) {
            // Nothing is built or launched unless some sink exists and the configured level's
            // priority is at least 3.
            if (Logger.Config.sinks.isNotEmpty() && 3 <= Logger.Config.level.priority) {
                // The time is read before launching, so the log shows when the state was found
                // rather than when the log coroutine runs.
                val now = Logger.Config.clock.now()
                val descriptor = this.descriptor
                Logger.Config.scope.launch {
                    var message = "[" + now.format(Logger.Config.timestampFormat, Logger.Config.utcOffset) + "] " +
                        Logger.Config.prefixWith(descriptor.identifier, "Broadcasting last connection state " + lastConnectionState)
                    val filters = Logger.Config.filters
                    if (filters.isNotEmpty()) {
                        for (filter in filters) {
                            message = filter.formatMessage(LogLevel.Debug, message)
                        }
                    }
                    for (sink in Logger.Config.sinks) {
                        sink.printEntry(LogLevel.Debug, message)
                    }
                }
            }
            manager.connectionStates.emit(lastConnectionState)
        }
    }
}

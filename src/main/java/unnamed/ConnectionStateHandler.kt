/*
 * Logs connection state changes asynchronously, then resets backoff on Connected and passes a
 * Disconnected reason to handleDisconnection; other states do nothing.
 */
package unnamed

import com.dalbevio.sdk.core.connection.ConnectionState
import kotlin.time.Clock
import kotlinx.coroutines.launch

/**
 * Handles connection state changes.
 */
internal suspend fun ConnectionManager.handleConnectionState(state: ConnectionState) {
    if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.priority) {
        // Captured before launch so the entry shows arrival time, not when logging runs.
        val now = Clock.System.now()
        Logger.scope.launch {
            connectionStateLog(now, this@handleConnectionState, state)
        }
    }

    when (state) {
        ConnectionState.Connected -> {
            backoff.reconnect()
        }

        is ConnectionState.Disconnected -> {
            handleDisconnection(state.reason)
        }

        else -> {}
    }
}

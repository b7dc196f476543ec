/*
 * Runs one connection cycle for a BLE connection. It publishes Connecting, drops any old
 * peripheral link, and connects within the policy timeout. It then starts state syncing and
 * suspends until the state flow reports a disconnected state. A connect failure is logged, then
 * either rethrown or, when the policy retries indefinitely, handed to disconnectWait with no
 * timeout.
 */
package unnamed

import com.juul.kable.Peripheral
import com.dalbevio.sdk.core.connection.ConnectionState
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal suspend fun peripheralConnectionJob(connection: BleConnection) {
    val peripheral: Peripheral = try {
        connection.connectionStateMutable.emit(ConnectionState.Connecting)

        // A failing clock call is only logged; the connection attempt still goes on.
        val clockError = runCatching {
            connection.clock()
        }.exceptionOrNull()

        clockError?.let { error ->
            if (Logger.sinks.isNotEmpty() && 1 <= Logger.level.priority) {
                val now = Logger.clock.now()
                Logger.scope.launch { connectionFailureLogger(now, error, connection) }
            }
        }

        // Dropping any earlier peripheral link first lets each attempt start from a disconnected
        // peripheral.
        connection.disconnectPeripheral()

        connection.connectWithTimeout(connection.policy.connectTimeoutMillis().milliseconds) {
            connectAttempt(connection)
        }
    } catch (error: Exception) {
        if (Logger.sinks.isNotEmpty() && 1 <= Logger.level.priority) {
            val now = Logger.clock.now()
            Logger.scope.launch { logConnectionFailure(now, error, connection) }
        }

        connection.disconnectPeripheral()

        if (connection.policy.retryIndefinitely()) {
            connection.connectWithTimeout(Duration.INFINITE) {
                disconnectWait(connection)
            }
        } else {
            throw error
        }
    }

    connection.retryPolicy()

    connection.scope.launch {
        peripheralStateSync(connection, peripheral)
    }

    // Returns only once a state with isConnected false is emitted.
    connection.connectionStateMutable.filter { !it.isConnected }.first()
}

/*
 * Waits for the modular device's connection, picks a connection-state stream for its model, and
 * forwards it to the collector until the stream ends.
 */
package unnamed

import com.dalbevio.sdk.core.connection.ConnectionState
import flows.ConnectionStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge

internal class ConnectionStateCollector(
    private val modular: ModularDevice
) {
    suspend fun collect(
        collector: FlowCollector<ConnectionState>
    ) {
        val connection = modular.awaitConnection()

        val useCombined = isMainModule(modular.model)

        // Main-module models interleave mapped state events with wrapped connection states as
        // either arrives; others get raw connection states.
        val flow: Flow<ConnectionState> = if (useCombined) {
            merge(
                MappedStateFlow(modular.stateEvents, 1),
                ConnectionStateFlow(connection.observeConnectionState(), modular, 6)
            )
        } else {
            connection.observeConnectionState()
        }

        collector.emitAll(flow)
    }
}

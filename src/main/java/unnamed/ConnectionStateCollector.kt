package unnamed

import com.dalbevio.sdk.core.connection.ConnectionState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge

/**
 * Emits connection states for a ModularDevice, merging module state events with connection state
 * only for models that isMainModule accepts.
 */
internal class ConnectionStateCollector(
    private val modular: ModularDevice
) {
    suspend fun collect(
        collector: FlowCollector<ConnectionState>
    ) {
        // Suspends until a connection exists, because both branches observe its state.
        val connection = modular.awaitConnection()

        val useCombined = isMainModule(modular.model)

        val flow: Flow<ConnectionState> = if (useCombined) {
            merge(
                modular.stateEvents.filterNotNull(),
                connection.observeConnectionState().filter { modular.stateEvents.value == null }
            )
        } else {
            connection.observeConnectionState()
        }

        collector.emitAll(flow)
    }
}

package analysis

import com.dalbevio.sdk.analysis.SyncState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * An analysis's sync states as Dart reads them (ChannelHandler kind 7): each state a map of its
 * name and, while syncing, the progress and side, or the error's message. [kind] 0 is the only one.
 */
class FlowAdapter(private val upstream: Flow<SyncState>, val kind: Int) : Flow<Map<String, Any?>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        upstream.collect { state ->
            collector.emit(
                when (state) {
                    is SyncState.Syncing -> mapOf(
                        "state" to "Syncing",
                        "progress" to state.progress,
                        "relativeProgress" to state.relativeProgress,
                        "side" to state.side.name,
                    )
                    is SyncState.Error -> mapOf("state" to "Error", "message" to state.message)
                    else -> mapOf("state" to state.toString())
                }
            )
        }
    }
}

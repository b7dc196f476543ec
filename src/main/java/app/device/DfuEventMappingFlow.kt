/*
 * Wraps a source flow so that every value it emits goes through DfuEventMappingCollector before it
 * reaches the caller.
 */
package app.device

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class DfuEventMappingFlow(
    private val source: Flow<Any?>,
    private val overallProgress: Ref.FloatRef,
    private val leftProgress: Ref.FloatRef,
    private val rightProgress: Ref.FloatRef,
    private val leftInstalled: Ref.BooleanRef,
    private val rightInstalled: Ref.BooleanRef,
) : Flow<Any?> {
    /**
     * Each collect builds a new mapping collector but reuses the same Ref holders, so progress and
     * install state carry over between collections.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(
            DfuEventMappingCollector(
                downstream = collector,
                overallProgress = overallProgress,
                leftProgress = leftProgress,
                rightProgress = rightProgress,
                leftInstalled = leftInstalled,
                rightInstalled = rightInstalled
            )
        )
    }
}

/*
 * Runs the source flow through a FrameMapper so that raw messages reach the given collector as
 * TransferData.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.atomicfu.AtomicRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CollectFrames(
    private val source: Flow<Any?>,
    private val start: Ref.ObjectRef<RawDataHeaderMessage?>,
    private val range: Range2,
    private val client: SegmentRangeResolver,
    private val counter: AtomicRef<Int>,
) {

    /**
     * Each call builds a new mapper but shares this object's header ref and counter, so that state
     * carries over between calls.
     */
    suspend fun collectInto(collector: FlowCollector<Any?>) {
        source.collect(
            FrameMapper(
                downstream = collector,
                latestHeader = start,
                range = range,
                wrapper = client,
                startTime = counter,
                firstInstant = 0,
            )
        )
    }
}

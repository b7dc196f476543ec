/*
 * Maps a stream of raw header and data messages into TransferData progress events, each of which
 * carries a Segment. Header messages replace the shared current header. Data messages are placed
 * after that header using a shared counter, which also drives the progress ratio. Headers must
 * come before data, because data that arrives with no stored header is dropped. State persists
 * across emits through the shared references.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.IncorrectStateException
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.pow
import kotlinx.atomicfu.AtomicRef
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that maps a raw data transfer's messages to transfer data; latestHeader, range,
 * wrapper and startTime are cast to the types the mapping needs.
 */
internal class FrameMapper(
    private val downstream: FlowCollector<Any?>,
    private val latestHeader: Any?,
    private val range: Any?,
    private val wrapper: Any?,
    private val startTime: Any?,
    private val firstInstant: Int,
) : FlowCollector<Any?> {

    // firstInstant 0 turns sensor messages into transfer data. Its other mapping serialized a Flow
    // body for ktor's content negotiation, which the ktor library itself carries.
    override suspend fun emit(value: Any?) = emitFrame(value)

    @Suppress("UNCHECKED_CAST")
    private suspend fun emitFrame(value: Any?) {
        val frameDone = value is RawDataHeaderMessage
        // Values that are neither header nor data messages are ignored and nothing is emitted.
        if (!frameDone && value !is RawMessage) return
        val headerRef = this.latestHeader as Ref.ObjectRef<RawDataHeaderMessage?>
        val parentRange = this.range as Range2
        val counter = this.startTime as AtomicRef<Int>
        if (value is RawDataHeaderMessage) {
            headerRef.element = value
            // With a parent range, a header only updates the stored header and emits nothing.
            if (parentRange.hasParent()) return
        }
        val dataSize = when (value) {
            is RawDataHeaderMessage -> value.data.size
            is RawMessage -> value.data.size
            else -> throw IncorrectStateException("Unknown message type")
        }
        // A data message that arrives before any header is dropped.
        val frame = headerRef.element ?: return
        // This is read before the counter is advanced below, so the segment starts where the
        // earlier chunks ended.
        val firstSample = frame.dataOffset + counter.value
        val frameId: String?
        if (parentRange.hasParent()) {
            frameId = parentRange.parentId()
        } else {
            val c7 = frame.firstSampleTimestamp
            frameId = c7.toString()
        }
        // The check passes when the parent id is null or equals frameId. A null frameId can come
        // only from parentId, and it always reaches the mismatch error.
        if (frameId != null && (frameId == parentRange.parentId() || parentRange.parentId() == null)) {
            val id = frameId
            val frameStart = firstSample.toLong()
            // Data messages add 43 to the start, and header messages keep it unchanged.
            val adjustedStart: Long = if (frameDone) frameStart else 43L + frameStart
            val settings = Settings2
            val resolver = this.wrapper as SegmentRangeResolver
            val device = resolver.deviceId
            val epoch = TimestampAligner.align(frame.firstSampleTimestamp / 32768, resolver.timeAlignment)
            val receivedAt = resolver.clock.now().asLong()
            val data = when (value) {
                is RawDataHeaderMessage -> value.data
                is RawMessage -> value.data
                else -> throw IncorrectStateException("Unknown message type")
            }
            val side = DeviceSideResolver.resolveSide() ?: DeviceSide.Right
            val segment = Segment(frameStart, settings, id, device, dataSize, epoch, receivedAt, data, side, adjustedStart)
            val ratio = if (value is RawMessage) {
                // Example: dataOffset 100, counter 0, a chunk of size 20 and a header dataSize of
                // 60 give start 100, counter 20 and ratio 0.333.
                counter.value = counter.value + dataSize
                counter.value.toFloat() / frame.dataSize
            } else {
                0.0f
            }
            // progress rounded down to two decimal places
            val factor = 10.0.pow(2)
            // 0.3333 becomes floor(33.33) / 100 = 0.33, and header emissions report 0.
            val percent = (floor(ratio * factor) / factor).toFloat()
            this.downstream.emit(TransferData(percent, segment, false))
            return
        } else {
            val currentId = frameId
            val expected = parentRange.parentId()
            val sb = StringBuilder()
            sb.append("Parent mismatch: received: ")
            sb.append(currentId)
            sb.append(", expected: ")
            sb.append(expected)
            throw IncorrectStateException(sb.toString())
        }
    }
}

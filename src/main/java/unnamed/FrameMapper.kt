package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.IncorrectStateException
import io.ktor.http.ContentType
import java.nio.charset.Charset
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.pow
import kotlinx.atomicfu.AtomicRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector whose firstInstant picks one of two mappings; latestHeader, range, wrapper and
 * startTime are cast to the types each mapping needs.
 */
internal class FrameMapper(
    private val downstream: FlowCollector<Any?>,
    private val latestHeader: Any?,
    private val range: Any?,
    private val wrapper: Any?,
    private val startTime: Any?,
    private val firstInstant: Int,
) : FlowCollector<Any?> {

    // firstInstant selects the mapping: 0 turns sensor messages into transfer data, any other value serializes a Flow body
    override suspend fun emit(value: Any?) {
        when (this.firstInstant) {
            0 -> emitFrame(value)
            else -> emitRecord(value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun emitFrame(value: Any?) {
        val frameDone = value is RawDataHeaderMessage
        // Values that are neither header nor raw messages are dropped without emitting.
        if (!frameDone && value !is RawMessage) return
        val headerRef = this.latestHeader as Ref.ObjectRef<RawDataHeaderMessage?>
        val parentRange = this.range as Range2
        val counter = this.startTime as AtomicRef<Int>
        if (value is RawDataHeaderMessage) {
            headerRef.element = value
            // Under a parent range a header only replaces the stored frame and emits nothing.
            if (parentRange.hasParent()) return
        }
        val dataSize = when (value) {
            is RawDataHeaderMessage -> value.data.size
            is RawMessage -> value.data.size
            else -> throw IncorrectStateException("Unknown message type")
        }
        // Raw messages arriving before any header are dropped.
        val frame = headerRef.element ?: return
        // Uses the byte count before this message, because the counter advances only further down.
        val firstSample = frame.dataOffset + counter.value
        val frameId: String?
        if (parentRange.hasParent()) {
            frameId = parentRange.parentId()
        } else {
            val c7 = frame.firstSampleTimestamp
            frameId = c7.toString()
        }
        // Emits only when the id matches the parent id or no parent id is set; otherwise throws.
        if (frameId != null && (frameId == parentRange.parentId() || parentRange.parentId() == null)) {
            val id = frameId
            val frameStart = firstSample.toLong()
            // Raw messages start 43 past frameStart; headers keep frameStart unchanged.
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
            // Falls back to the right side when no side resolves.
            val side = DeviceSideResolver.resolveSide() ?: DeviceSide.Right
            val segment = Segment(frameStart, settings, id, device, dataSize, epoch, receivedAt, data, side, adjustedStart)
            // Only raw messages advance the counter. For example, 150 of 400 bytes gives 0.375,
            // shown as 0.37.
            val ratio = if (value is RawMessage) {
                counter.value = counter.value + dataSize
                counter.value.toFloat() / frame.dataSize
            } else {
                0.0f
            }
            // progress rounded down to two decimal places
            val factor = 10.0.pow(2)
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

    /**
     * Emits null unless the charset equals Kb.b_2.a and the wrapper's a is Flow.
     */
    private suspend fun emitRecord(value: Any?) {
        val v = value as ja.k_2
        val cset = this.range as Charset
        val result = if (cset == Kb.b_2.a && (this.wrapper as oa.a_2).a == Flow::class) {
            val t = u6.b_2.b(this.wrapper)
            val ser = a.a_2.K(v.a.serializersModule, t)
            val value2 = ja.i(v, this.startTime, ser, cset, null)
            val ct = e3.w_2.X(this.latestHeader as ContentType, cset)
            ea.a_2(value2, ct)
        } else {
            null
        }
        this.downstream.emit(result)
    }
}

/*
 * Maps a recording's chunks stored on a device to processed-data ranges. resolveRange reads the
 * device metadata and clamps a request to the stored chunks. validateRange checks a range against
 * that and asks the device to resend it. observeRange turns incoming chunk messages into numbered
 * segments with a progress fraction, and subRangeFrom gives what remains after a segment. All
 * methods except resolveRange and isSentinel accept only ProcessedDataRange, whose parent holds
 * the metadata start time as text.
 */
package unnamed

import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import com.dalbevio.sdk.core.exception.IncorrectStateException
import kotlin.time.TimeSource
import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.getAndUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class SegmentRangeTracker(
    private val recordingId: String,
    private val storage: ModularDevice,
    private val logger: SegmentLogger,
) : RangeResolver {
    private val clock: TimeSource = TimeSource.Monotonic

    override suspend fun resolveRange(primary: Range): Range {
        val metadata =
            SensorPayloadCodec.queryWithCallback(
                storage = storage,
                filter = MetadataRequest,
                mapper = MetadataMessage::class,
            )
        // The result is the overlap of the stored chunks and the request. For example,
        // firstChunkIndex 10 and chunkCount 5 give chunks 10..14, and a request of 12..100 yields
        // 12..14.
        val rangeStart = metadata.firstChunkIndex.toLong().coerceAtLeast(primary.start)
        val rangeEnd = (metadata.firstChunkIndex + metadata.chunkCount - 1)
            .toLong()
            .coerceAtMost(primary.end)
        // A request parent that differs from the metadata start time resolves to EmptyRange, as
        // does a zero chunk count. A null parent skips this check.
        val rangeFinishedDifferent = primary.parent?.let {
            metadata.startTime.toString() != it
        } ?: false
        val rangeFinished = metadata.chunkCount == 0 || rangeFinishedDifferent
        return if (rangeFinished) {
            EmptyRange
        } else {
            ProcessedDataRange(
                rangeStart = rangeStart.toInt(),
                rangeEnd = rangeEnd.toInt(),
                parent = metadata.startTime.toString()
            )
        }
    }

    override suspend fun validateRange(primary: Range): Boolean {
        requireRange(primary)
        // A null parent here means the start-time check cannot empty the result.
        val resolved = resolveRange(primary = AllRange(null))
        val nextResolvedRange = when (resolved) {
            is ProcessedDataRange -> resolved
            EmptyRange -> {
                return false
            }

            else -> {
                throw IncorrectStateException("Invalid range type")
            }
        }
        // SetChunkConfig is sent before the bounds checks, so it goes out even when the range is
        // then rejected.
        SensorPayloadCodec.writeSuspend(storage = storage, event = SetChunkConfig())

        val processedRange = primary as ProcessedDataRange
        // number of chunks to load is out of range
        if (processedRange.start < nextResolvedRange.start) {
            return false
        }
        if (processedRange.end > nextResolvedRange.end) {
            return false
        }

        // Only a range lying inside the stored chunks gets here, and the device is asked to resend
        // exactly its rangeStart..rangeEnd.
        SensorPayloadCodec.writeSuspend(
            storage = storage,
            event = ResendActivityData(
                processedRange.rangeStart,
                processedRange.rangeEnd,
            )
        )
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeRange(primary: Range, flow: Flow<SensorMarker>): Flow<SensorMarker> {
        requireRange(primary)
        val processedRange = primary as ProcessedDataRange

        val chunkCounter = atomic<Long>(processedRange.start)
        // Each chunk becomes the segment at the counter, which it then advances by one; it carries
        // the recording's start as its time. Other device messages are dropped.
        val parent = processedRange.parent!!
        // A null parent makes the !! above throw before any flow is built. A chunk numbered past
        // the range end makes positionFraction throw, which ends the flow with
        // IncorrectStateException.
        return flow.filterIsInstance<ChunkDataMessage>().map { message ->
            val segment = Segment(
                chunkCounter.getAndUpdate { it + 1 }, ProcessedSensor, parent, recordingId, message.payload.size,
                parent.toLong().getSaturn(logger), System.currentTimeMillis(), message.payload, message.side
            )
            TransferData(positionFraction(segment, processedRange), segment, false)
        } as Flow<SensorMarker>
    }

    override suspend fun isSentinel(context: SensorMarker): Boolean {
        return context == SentinelMarker
    }

    override suspend fun subRangeFrom(
        primary: Range,
        segment: Segment
    ): Range {
        requireRange(primary)
        val processedRange = primary as ProcessedDataRange
        val parent = processedRange.parent
            ?: throw IncorrectArgumentsException("Parent is required to get a subset range from processed data range")
        val segmentId = segment.position
        // Example: for range 10..14, segment 12 gives 13..14 with the same parent, segment 14
        // gives EmptyRange, and segment 15 throws.
        if (processedRange.start <= segmentId && segmentId <= processedRange.end) {
            // nothing remains after the last segment of the range
            if (segmentId == processedRange.end) {
                return EmptyRange
            }
            return ProcessedDataRange(
                rangeStart = segmentId.toInt() + 1,
                rangeEnd = processedRange.rangeEnd,
                parent = parent
            )
        }
        throw IncorrectStateException("Starting segment id: ${segment.id} is not in the range: $primary")
    }

    override fun positionFraction(segment: Segment, primary: Range): Float {
        requireRange(range = primary)
        val processedRange = primary as ProcessedDataRange
        val segmentId = segment.position
        val start = processedRange.start
        val end = processedRange.end
        if (segmentId < start || segmentId > end) {
            throw IncorrectStateException("Segment position: $segmentId is not in the range: $primary")
        }
        // A one-chunk range reports 1.0 and avoids a zero divisor. Otherwise, start 10, end 14 and
        // segment 12 give (12 - 10) / 4 = 0.5, and the first segment gives 0.
        return if (start == end) {
            1.0f
        } else {
            val progress = segmentId.toInt()
            (progress - start).toFloat() / (end - start)
        }
    }

    companion object {
        /**
         * Callers cast to ProcessedDataRange right after this, relying on it to throw for any
         * other Range type.
         */
        fun requireRange(range: Range) {
            if (range !is ProcessedDataRange) {
                throw IncorrectArgumentsException("Invalid range type")
            }
        }
    }
}

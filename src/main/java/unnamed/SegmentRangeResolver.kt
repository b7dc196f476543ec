/*
 * Resolves and tracks byte ranges for raw-data transfers from the ModularDevice held in cache. It
 * queries that device for a RawDataLookupMessage, which gives the first and last sample
 * timestamps, the data start position and the data size. An AllRange becomes a ByteRange whose
 * parent is the first sample timestamp as a string, and resolveRange later parses that parent back
 * as the lookup position. validateSegment sends a GetRawDataRequest, download streams messages
 * through getFlow, and trimToSegment and progressOf measure each segment against its range.
 */
package unnamed

import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import com.dalbevio.sdk.core.exception.IncorrectStateException
import kotlin.jvm.internal.Ref
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.datetime.format
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
internal class SegmentRangeResolver(
    private val cacheKey: String,
    private val cache: ModularDevice,
    private val source: TimeSource
) :
    RangeResolver {
    internal val clock: Clock = Clock.System

    /** The device and its time source, under the names FrameMapper reads them by. */
    internal val deviceId: String get() = cacheKey
    internal val timeAlignment: TimeSource get() = source

    override suspend fun trimToSegment(
        range: ZDeviceStream.Range,
        segment: Segment
    ): ZDeviceStream.Range {
        // This check runs before an AllRange is resolved, so an AllRange without a parent is
        // rejected too.
        if (range.parent == null) {
            throw IncorrectArgumentsException("Parent must be provided")
        }
        // 3 is the priority of this debug message
        if (Logger.sinks.isNotEmpty() && 3 <= Logger.minLevel.priority) {
            val instant = Logger.clock.now()
            Logger.scope.launch {
                var message = "[${instant.format(Logger.dateTimeFormat, Logger.utcOffset)}] " +
                    "Transfer-Query::S. $range $segment"
                if (Logger.transformers.isNotEmpty()) {
                    for (transformer in Logger.transformers) {
                        message = transformer.transform(DebugLevel, message)
                    }
                }
                for (sink in Logger.sinks) {
                    sink.write(DebugLevel, message)
                }
            }
        }
        var resolvedRange: ZDeviceStream.Range = range
        // An AllRange is replaced by the span the device reports from position 0.
        if (range is AllRange) {
            val sizeInfo = fetchSizeInfo(0L)
            resolvedRange = ByteRange(
                sizeInfo.firstSampleTimestamp.toString(),
                sizeInfo.firstSampleDataPosition,
                sizeInfo.dataSize,
                true
            )
        }
        val newRange = resolvedRange
        if (newRange !is ByteRange) {
            throw IncorrectArgumentsException("Invalid transfer range type: $newRange")
        }
        val newStart = newRange.start
        val newEnd = newStart + newRange.length
        // The segment must start inside [start, end): with start 100 and length 50, the end is
        // 150, so position 150 throws and position 120 passes.
        if (segment.position < newStart || segment.position >= newEnd) {
            throw IncorrectStateException("Starting segment position: ${segment.position} is not in the range: $newRange")
        }
        // This returns what remains after the segment: with end 150, a segment at 120 of size 10
        // leaves ByteRange(parent, 130, 20), while one at 140 of size 10 ends exactly at 150 and
        // leaves EmptyRange.
        return if (segment.position + segment.size == newEnd.toLong()) {
            EmptyRange
        } else {
            ByteRange(
                newRange.parent,
                (segment.position + segment.size).toInt(),
                (newEnd - (segment.position + segment.size)).toInt(),
                true
            )
        }

    }

    /**
     * The as-cast throws if the reply is not a RawDataLookupMessage.
     */
    private suspend fun fetchSizeInfo(startPosition: Long): RawDataLookupMessage {
        val request = PositionFilter(startPosition)
        val sizeInfo = cache.query(
            request,
            RawDataLookupMessage::class
        ) as RawDataLookupMessage
        return sizeInfo
    }

    /**
     * A ByteRange requests exactly its bytes, an AllRange requests everything with null bounds,
     * and any other type returns false without a request.
     */
    override suspend fun validateSegment(range: ZDeviceStream.Range): Boolean {
        return when (range) {
            is ByteRange -> {
                persistRange(range)
            }

            is AllRange -> {
                cache.execute(GetRawDataRequest(null, null))
                true
            }

            else -> false
        }
    }

    suspend fun persistRange(range: ZDeviceStream.Range): Boolean {
        if (range !is ByteRange) {
            throw IncorrectArgumentsException("Invalid transfer range type: $range")
        }
        cache.execute(
            GetRawDataRequest(range.start.toInt(), range.length)
        )
        return true
    }

    override suspend fun isValid(condition: Condition): Boolean {
        return condition == SupportedCondition
    }

    override fun getFlow(
        range: ZDeviceStream.Range,
        send: Flow<Message>
    ): Flow<Message> {
        // These are declared outside the flow builder, so every collection of the returned flow
        // shares them.
        var lastMessage: Message? = null
        val lookupCount = atomic<Int>(0)
        return flow {
            send.collect {
                // Every message is emitted downstream first, and the checks below only update
                // bookkeeping.
                emit(it)
                if (range is AllRange) return@collect
                if (it is RawDataLookupMessage) {
                    val last = lastMessage
                    // A repeated lookup carries no new samples
                    if (last is RawDataLookupMessage &&
                        last.firstSampleTimestamp == it.firstSampleTimestamp &&
                        last.lastSampleTimestamp == it.lastSampleTimestamp
                    ) {
                        return@collect
                    }
                    lookupCount.value = lookupCount.value + 1
                }
                // A lookup that repeats the previous one's timestamps leaves lastMessage
                // unchanged.
                lastMessage = it
            }
        }
    }

    /** The transfer of [range]: the device's messages as getFlow passes them, mapped to segments by CollectFrames. */
    @Suppress("UNCHECKED_CAST")
    override fun download(range: ZDeviceStream.Range, flow: Flow<Any>): Flow<TransferData> = flow<Any?> {
        // A new ObjectRef and a counter starting at 0 are made on each collection.
        CollectFrames(getFlow(range, flow as Flow<Message>), Ref.ObjectRef(), range, this@SegmentRangeResolver, atomic<Int?>(0) as kotlinx.atomicfu.AtomicRef<Int>).collectInto(this)
    } as Flow<TransferData>

    override fun progressOf(segment: Segment, range: ZDeviceStream.Range): Float {
        if (range !is ByteRange) {
            throw IncorrectArgumentsException("Invalid transfer range type: $range")
        }
        val segEnd = segment.position + segment.size
        if (segment.position < range.startPosition ||
            segEnd > range.endPosition
        ) {
            throw IncorrectStateException("Segment position: ${segment.position} is not in the range: $range")
        }
        // This is the fraction of the range covered up to the segment's end: start 100, length 50
        // and a segment at 120 of size 10 give (130 - 100) / 50 = 0.6.
        return ((segment.position + segment.size) - range.start) / range.length.toFloat()
    }

    override suspend fun resolveRange(range: ZDeviceStream.Range): ZDeviceStream.Range {
        if (range is AllRange) {
            val sizeInfo = fetchSizeInfo(0L)
            val parent = range.parent
            // EmptyRange results if the caller's parent differs from the device's first sample
            // timestamp, or if either timestamp is 0.
            val parentChanged = parent != null && sizeInfo.firstSampleTimestamp.toString() != parent
            val noSamples = sizeInfo.firstSampleTimestamp == 0L || sizeInfo.lastSampleTimestamp == 0L
            if (!parentChanged && !noSamples) {
                return ByteRange(
                    sizeInfo.firstSampleTimestamp.toString(),
                    sizeInfo.firstSampleDataPosition,
                    sizeInfo.dataSize,
                    false
                )
            }
            return EmptyRange
        }
        if (range !is ByteRange) {
            throw IncorrectStateException("Invalid transfer range type: $range")
        }
        // toLong throws NumberFormatException if the parent is not numeric.
        val parent = range.parent ?: throw IncorrectStateException("Parent must be provided")
        val sizeInfo = fetchSizeInfo(parent.toLong())
        // With start 200 and length 100, a lookup at position 0 with size 500 keeps the range.
        if (sizeInfo.firstSampleTimestamp > 0L &&
            sizeInfo.firstSampleDataPosition <= range.start &&
            sizeInfo.dataSize >= range.length
        ) {
            return range
        }
        return EmptyRange
    }
}

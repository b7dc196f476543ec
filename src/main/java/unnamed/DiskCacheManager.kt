/*
 * Serves a transfer cache from SQL queries scoped by cacheKey. save validates a segment and queues
 * it on a buffered channel, and init starts TransferSendCoroutine with this manager on the IO
 * dispatcher. The reads filter stored segments by parent and start/end bounds: load returns the
 * stored span as a CachedSegmentRange or EmptyRange, countSegments counts the rows, and wrapFlow
 * turns them into TransferData with a progress fraction.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import com.dalbevio.sdk.core.exception.UnsupportedException
import com.dalbevio.sdk.core.transfer.TransferCacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow

class DiskCacheManager(
    internal val cacheKey: String,
    private val database: CacheQueries,
) : TransferCacheManager {

    /**
     * Buffered with the default capacity, so save returns at once until the buffer fills, then
     * suspends until something receives.
     */
    internal val requests = Channel<Segment>(Channel.BUFFERED)

    /** The device cache's segment statements; the factory makes this holder with the default kind. */
    internal val queries get() = database.queries as CacheSegmentQueries

    init {
        CoroutineScope(SdkDispatchers.IO).launch(block = TransferSendCoroutine(this))
    }

    override fun measureCost(
        range: Segment,
        criteria: Range
    ): Float = 0f

    override suspend fun remove(range: Range): Boolean {
        // Only CachedSegmentRange, the type load returns, is accepted; the result is true when at
        // least one segment row matches its bounds.
        if (range !is CachedSegmentRange) throw IncorrectArgumentsException("Cache manager does not support the given range")
        return countSegments(range) > 0L
    }

    override suspend fun load(range: Range): Range {
        if (range.parent == null) throw IncorrectArgumentsException("Parent must be provided")
        return queries.ranges(
            cacheKey,
            range.parent.toString(),
            range.start,
            range.end,
            ::PositionRange
        ).executeAsOneOrNull()?.let {
            // Either bound may be null, and each null yields EmptyRange; because let is inline,
            // this return leaves load itself, not just the lambda.
            val start = it.start ?: return EmptyRange
            val end = it.end ?: return EmptyRange
            val cachedRange = CachedSegmentRange(start, end, range.parent.toString())
            if (SdkLogger.writers.isNotEmpty() && 3 <= SdkLogger.config.level.priority) {
                val instant = SdkLogger.clock.now()
                SdkLogger.scope.launch(block = CacheRangeLogger(instant, cachedRange, range))
            }
            cachedRange
        } ?: EmptyRange
    }

    override suspend fun loadAll(sensor: SensorMarker): Boolean = when (sensor) {
        Settings, ProcessedSensor -> true
        else -> false
    }

    fun countSegments(range: Range): Long {
        return queries.segmentCount(
            cacheKey,
            range.parent.toString(),
            range.start,
            range.end
        ).executeAsOne()
    }

    override fun wrapFlow(
        range: Range,
        flow: Flow<Any>
    ): Flow<TransferData> {
        // total uses the same filter as the list below, so 4 rows give progress 0.25, 0.5, 0.75
        // and 1.0; with zero rows the list is empty and no division happens.
        val total = countSegments(range)
        // executeAsList and mapIndexed run eagerly before asFlow, so an unknown transferTypeValue
        // or sideValue throws IllegalArgumentException from wrapFlow itself, not during
        // collection.
        return queries.segments(
            cacheKey,
            range.parent.toString(),
            range.start,
            range.end
        ).executeAsList().mapIndexed { index, data ->
            val transferType = when (data.transferTypeValue) {
                "RawData" -> Settings
                "ProcessedData" -> ProcessedSensor
                else -> throw IllegalArgumentException("Unknown transfer type")
            }
            val deviceSide = when (data.sideValue) {
                "Left" -> DeviceSide.Left
                "Right" -> DeviceSide.Right
                else -> throw IllegalArgumentException("Unknown device side")
            }
            TransferData(
                (index + 1).toFloat() / total,
                Segment(
                    data.position,
                    transferType,
                    data.parent,
                    data.deviceId,
                    data.size.toInt(),
                    Timestamp(data.deviceTimestamp, data.realTimestamp),
                    data.createdAt,
                    data.data,
                    deviceSide,
                    data.orderIndex,
                    data.id
                ),
                true
            )
        }.asFlow()
    }

    override suspend fun saveWithType(range: Range, segment: Segment): Range =
        throw UnsupportedException("Cache manager does not support subset range")

    override suspend fun clearData() {
        if (SdkLogger.writers.isNotEmpty() && 2 <= SdkLogger.config.level.priority) {
            val instant = SdkLogger.clock.now()
            SdkLogger.scope.launch(block = DeviceTransferCacheClearLog(instant, null, this@DiskCacheManager))
        }
        queries.delete(cacheKey)
    }

    override suspend fun save(data: Segment) {
        // Validation runs before send, so if validateChunk throws, the segment never reaches the
        // channel.
        with(DeviceProtocol) { data.validateChunk() }
        requests.send(data)
    }
}

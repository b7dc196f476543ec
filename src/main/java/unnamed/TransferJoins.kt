package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * A message source as the transfer layer (TransferManager, TransferCacheManagerFactory) and
 * FlowLogCollector take it, ConfigProvider (Java, the compiled form of the source's configStore and
 * fetchConfig): its messages as the merged onEach flow, and its fetchConfig.
 */
fun MessageSource.asConfigProvider(): ConfigProvider = object : ConfigProvider {
    override fun getConfigStore(): d4.b_2<*> = d4.b_2(this@asConfigProvider.configStore, {}, 12)

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchConfig(block: Function1<*, *>): Any? = this@asConfigProvider.fetchConfig(block as (Message) -> Boolean)
}

/** The messages of a ConfigProvider, as a transfer handler builds a transfer over them. */
@Suppress("UNCHECKED_CAST")
fun ConfigProvider.config(): Flow<Any> = getConfigStore() as Flow<Any>

/** The first message of [type] that [mapper] maps to a value. */
suspend fun ConfigProvider.awaitFirst(type: KClass<*>, mapper: (Any?) -> Any?): Any =
    getConfigStore().filter { type.isInstance(it) }.map { mapper(it) }.filterNotNull().first()

/** The time in epoch milliseconds, as FrameMapper stamps a segment's arrival. */
@OptIn(kotlin.time.ExperimentalTime::class)
fun kotlin.time.Instant.asLong(): Long = toEpochMilliseconds()

/** The side of the caller's scope, under the name TransferManager and DeviceSideNameCollector use. */
suspend fun currentDeviceSide(): DeviceSide = currentSide()

/** The longest wait for the next message of a download before TransferManager ends it. */
internal val DOWNLOAD_TIMEOUT: Duration = 2.seconds

/** The position a transfer starts from, as TransferStartLog logs it. */
fun CacheHandle.ticks(): Long = start()

/** The handler under the name UpdateReadingContinuation gives it: it computes a segment's progress. */
typealias ProgressCalculator = TransferHandler

fun TransferHandler.calculate(segment: Segment, range: Range): Float = progressOf(segment, range)

/** The manager TransferCacheManagerFactory builds, under the name RangeSaveCoroutine gives it. */
typealias TransferCacheManager = TransferManager

/** A transferred item under the name RangeSaveCoroutine gives it. */
typealias TransferTypeChangeReceiver = TransferData

/** The clock SegmentRangeTracker is built with (TransferCacheManagerFactory passes its TimeSource). */
typealias SegmentLogger = TimeSource

/**
 * The sync-info lookup SegmentRangeResolver makes, for the recording that starts at [startPosition]
 * (0 for the current one); the device answers with its sync info as RawDataLookupMessage.
 */
data class PositionFilter(val startPosition: Long)

/** Sends [command] to the device, under the name SegmentRangeResolver uses. */
suspend fun RequestManager.execute(command: ClassFilter) = writeSuspend(command)

/**
 * Reads the device's sync info (the recorded data's first and last sample time, position and size)
 * for [request]. It is one read of the sync-info characteristic; the device keeps one recording,
 * so the position does not go into the read.
 */
suspend fun MessageHandler.query(request: PositionFilter, responseClass: KClass<*>): Any =
    DeviceProtocol.parseSyncInfo(handle(SyncInfoRequest).observeStatus(true).first())

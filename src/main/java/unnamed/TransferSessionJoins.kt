@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.jvm.internal.Ref
import kotlin.time.Instant
import kotlinx.coroutines.channels.ProducerScope

/** The handler DownloadJob finds for a request. */
typealias TransferSession = TransferHandler

/** A range with no data to transfer, as DownloadJob checks the available range. */
typealias UnavailableRange = EmptyRange

/**
 * The frame sender TransferRangeRequest gives TransferManager.resolveRange: UpdateReadingContinuation
 * (EmitAdjustedFrame.kt is a second copy of it and stays out).
 */
typealias EmitAdjustedFrame = UpdateReadingContinuation

/** Whether transfers of this range go through the cache: ranges of a known recording, not cached ones. */
fun CacheHandle.isCacheable(): Boolean = isLocal

/** Whether [range] can be transferred; the device handlers start its transfer on the device here. */
suspend fun TransferHandler.isAvailable(range: Range): Boolean = check(range)

/**
 * The download TransferRangeRequest launches: TransferManager.executeTransfer over the range held by
 * [range]. Each item is saved to the cache (unless it comes from it) and sent to [channel] with its
 * progress over [available].
 */
internal class ConnectSessionCoroutine(
    private val manager: TransferManager,
    private val transfer: TransferHandler,
    private val range: Ref.ObjectRef<Any?>,
    private val type: SensorMarker,
    private val available: Range,
    private val requested: Range,
    private val isLocal: Boolean,
    private val channel: ProducerScope<Any?>,
) {
    suspend fun cal() {
        val send = UpdateReadingContinuation(transfer, available, manager, type, channel)
        manager.executeTransfer(transfer, range.element as Range, type, available, requested, channel, isLocal) {
            saveRange(it, range.element as Range2, manager, send)
        }
    }
}

/** The log lambdas TransferRangeRequest builds without a completion. */
internal fun LogCacheActive(timestamp: Instant, active: Boolean) = LogCacheActive(timestamp, null, active)

internal fun LogDownloadStart(
    timestamp: Instant,
    config: SensorMarker,
    target: CacheHandle,
    side: DeviceSide,
    info: Ref.ObjectRef<Any?>,
) = LogDownloadStart(timestamp, null, config, target, side, info)

/** Writes the line of a log lambda at once. */
internal fun LogCacheActive.log() {
    invokeSuspend(Result.success(Unit))
}

internal fun LogDownloadStart.log() {
    invokeSuspend(Result.success(Unit))
}

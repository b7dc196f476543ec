/*
 * Starts a range transfer inside a producer scope. It optionally resolves the requested range
 * through the cache manager, returns when nothing remains, logs the download and launches the
 * session coroutine that feeds the channel. The range sits in a shared ObjectRef, so a resolved
 * value replaces the requested one and the session reads that update. Log entries are written from
 * separate launches on the logger scope, so building them does not hold up the transfer.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.OperationFailedException
import kotlin.jvm.internal.Ref
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

internal class TransferRangeRequest(
    val manager: TransferManager,
    val initialState: Ref.ObjectRef<Any?>,
    val type: SensorMarker,
    val transfer: RangeChecker,
    val cacheHandle: Range,
    val channel: ProducerScope<Any?>,
    val availableRange: Range,
    val side: DeviceSide,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        // Cache handling applies only when a cache manager exists and the current range reports
        // itself cacheable.
        val needsRetry = manager.cacheManager != null && (initialState.element as Range).isCacheable()

        // logged only while a sink is registered and the configured level allows it
        if (!(initialState.element is CachedSegmentRange) && Logger.sinks.isNotEmpty() && 2 <= Logger.config.level) {
            val now = Clock.System.now()
            Logger.scope.launch {
                LogCacheActive(now, needsRetry).log()
            }
        }

        if (needsRetry) {
            val list = initialState.element as Range
            val handle = cacheHandle
            val collector =
                EmitAdjustedFrame(transfer, handle, manager, type, channel)

            // resolveRange receives the collector built above, and its result replaces the shared
            // element.
            initialState.element = manager.resolveRange(list, type, transfer, collector)
        }

        // An EmptyRange means nothing is left to fetch, so no session starts and no availability
        // check runs.
        val result = initialState.element is EmptyRange
        if (result) {
            return
        }

        if (Logger.sinks.isNotEmpty() && 2 <= Logger.config.level) {
            val now = Clock.System.now()
            Logger.scope.launch {
                LogDownloadStart(now, type, availableRange, side, initialState).log()
            }
        }

        // UNDISPATCHED runs the session on this thread up to its first suspension before launch
        // returns, so its start precedes the check below.
        scope.launch(
            start = CoroutineStart.UNDISPATCHED
        ) {
            unnamed.ConnectSessionCoroutine(
                manager,
                transfer,
                initialState,
                type,
                cacheHandle,
                availableRange,
                needsRetry,
                channel
            ).cal()
        }

        // This check runs after the session is launched, and a throw here reports both the range
        // and the type.
        if (!transfer.isAvailable(initialState.element as Range)) {
            throw OperationFailedException("Requested transfer range is not available: range=${initialState.element}, type=$type")
        }
    }
}

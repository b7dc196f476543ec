/*
 * Downloads ranges of sensor data through a list of transfer handlers and an optional disk cache,
 * and passes each TransferData item to a callback supplied by the caller. findTransferHandler
 * picks the handler for a range. resolveRange replays the cached head of a range and trims the
 * rest so it ends before the next cached segment. awaitData asks the handler to turn the range
 * into a concrete one. executeTransfer downloads the range and, for local requests, starts a
 * second flow for whatever remains after the last segment received. createFlow wraps a DownloadJob
 * in a buffered channelFlow, which is also how cached and remaining parts are read again.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.DataNotAvailableException
import com.dalbevio.sdk.core.exception.IncorrectStateException
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.timeout

/**
 * transferHandlers are searched in array order. cacheManager may be null, in which case cached
 * segment ranges cannot be served.
 */
class TransferManager(val transferSource: ConfigProvider,private val transferHandlers: Array<TransferHandler>, internal val cacheManager: DiskCacheManager?): FlowFactory {
    internal suspend fun executeTransfer(
        transferHandler: TransferHandler,
        originalRange: CacheHandle,
        type: SensorMarker,
        results: CacheHandle,
        range: CacheHandle,
        scope: CoroutineScope,
        isLocal: Boolean,
        callback: suspend (TransferData) -> Unit
    ) {
        // Every downloaded item goes to the callback. Only the last one is kept here, and it is
        // null when nothing arrived.
        val lastData = download(transferHandler, originalRange, type) { callback(it) }
        // A follow-up is needed only when the results are not already a cached segment, the
        // request is local and at least one item arrived.
        if (results !is CachedSegmentRange && isLocal && lastData != null) {
            // If the last item carries no segment, there is no point to continue from, so nothing
            // more is fetched.
            val lastSegment = lastData.segment ?: return
            val remainingRange = transferHandler.handle(results, lastSegment)
            val currentSide: DeviceSide = currentDeviceSide()
            LogJdk.debug {
                "Remaining range $remainingRange for $type, requested $range on $currentSide"
            }
            if (remainingRange != EmptyRange) {
                val flow = createFlow(type, remainingRange)
                // The remaining part is collected in a new coroutine in scope, so this method
                // returns without waiting for it. Its items reach the same callback.
                flow.onEach(callback).launchIn(scope)
            }
        }
    }

    internal suspend fun findTransferHandler(
        transferRange: CacheHandle,
        type: SensorMarker
    ): TransferHandler {
        // Cached segment ranges are served by the cache manager acting as a handler. Any other
        // range goes to the first handler whose canHandle accepts the type, so the earlier handler
        // wins when several match. Both branches throw IncorrectStateException when no handler is
        // found.
        return when (transferRange) {
            is CachedSegmentRange -> cacheManager ?: throw IncorrectStateException("Cache manager is not available")

            else -> {
                var handler: TransferHandler? = null
                for (transferHandler in transferHandlers) {
                    if (transferHandler.canHandle(type)) {
                        handler = transferHandler
                        break
                    }
                }
                handler ?: throw IncorrectStateException("No transfer handler found for type: $type")
            }
        }
    }

    internal suspend fun resolveRange(
        range: CacheHandle,
        type: SensorMarker,
        transferHandler: TransferHandler,
        callback: suspend (TransferData) -> Unit
    ): CacheHandle {
        var transferRange = range
        val overlap = lookupCache(transferRange)
        // lookupCache yields only a CachedSegmentRange or EmptyRange. When the cached part begins
        // exactly where the request begins, it is replayed first and the range moves past it.
        if (transferRange.start() == overlap.start()) {
            // start is cached - collect the cached part first
            transferRange = collectWithTimeout(type, overlap, transferRange, transferHandler, callback)
        }
        // An empty range here means the cache covered everything, so no download is needed.
        if (transferRange is EmptyRange) {
            return transferRange
        }
        val results = lookupCache(transferRange)
        if (results != EmptyRange
            && transferRange !is AllRange
        ) {
            // For example, a request for 100..500 whose next cached segment starts at 400 becomes
            // 100..399 with the same parent, so the download stops where the cache takes over.
            // AllRange is never trimmed.
            transferRange = transferRange.withBounds(transferRange.start(), results.start() - 1, transferRange.parent())
        }
        return transferRange
    }


    /**
     * Only writes a trace log. The progress value is not stored or passed on.
     */
    internal suspend fun reportProgress(
        type: SensorMarker,
        range: CacheHandle,
        data: TransferData,
        downloadProgress: Float
    ) {
        val currentSide: DeviceSide = currentDeviceSide()
        LogJdk.trace {
            "Progress $downloadProgress of $data for $range ($type, $currentSide)"
        }
    }

    internal suspend fun awaitData(
        type: SensorMarker,
        range: CacheHandle,
        transferHandler: TransferHandler
    ): CacheHandle {
        var transferRange = range
        // AllRange and non-local ranges are resolved by the handler first. Local concrete ranges
        // pass through unchanged.
        if (transferRange is AllRange || !transferRange.isLocal) {
            transferRange = transferHandler.handle(transferRange)
        }
        // An empty result from the handler ends the transfer with DataNotAvailableException
        // instead of returning an empty range.
        if (transferRange is EmptyRange) {
            throw DataNotAvailableException("No data available for transfer type: $type")
        }
        return transferRange
    }

    suspend fun download(
        transferHandler: TransferHandler,
        originalRange: CacheHandle,
        type: SensorMarker,
        callback: suspend (TransferData) -> Unit
    ): TransferData? {
        val key = "Download $type"
        // range size in blocks of 234
        val total = (originalRange.end() - originalRange.start()) / 234
        val time = TimeSource.Monotonic.markNow()
        val traceTiming = false
        val currentSide: DeviceSide = currentDeviceSide()
        // lastOrNull collects every item through the callback and returns the last one, so the
        // caller can fetch what follows it. A device's transfer ends when no message comes within
        // DOWNLOAD_TIMEOUT; it returns null if nothing came, because both catch stages log the
        // error and end the flow.
        val lastData = transferHandler.download(originalRange, transferSource.config())
            .onStart {
                LogJdk.debug { "Start download $type $originalRange $currentSide" }
            }
            .catch { cause ->
                LogJdk.debug { "Download failed: $cause" }
            }
            .onEach { data ->
                LogJdk.trace { "Received $data" }
            }
            .timeout(DOWNLOAD_TIMEOUT)
            .catch { cause ->
                LogJdk.debug { "Download stopped: $cause" }
            }
            .onCompletion {
                LogJdk.debug { "Finished download $type $originalRange $currentSide" }
            }
            .onEach { data ->
                callback(data)
            }
            .lastOrNull()
        LogJdk.debug {
            "Downloaded $type $originalRange $currentSide $lastData"
        }
        // lastOrNull suspends until the flow ends, so this duration includes the callback time and
        // any wait until the timeout.
        val fullDuration = time.elapsedNow()
        // traceTiming is a local false, so the timing line always goes to the debug log.
        if (traceTiming) {
            LogJdk.trace {
                "$key took $fullDuration for $total"
            }
        } else {
            LogJdk.debug {
                "$key took $fullDuration for $total"
            }
        }
        return lastData
    }

    /**
     * channelFlow runs DownloadJob with the range, this manager and the type. The buffer lets the
     * producer run ahead by the default channel capacity, then suspends it rather than dropping
     * items.
     */
    override fun createFlow(
        type: SensorMarker,
        transferRange: CacheHandle
    ): Flow<TransferData> = (channelFlow(DownloadJob(transferRange, this, type)) as Flow<TransferData>)
        .buffer(Channel.BUFFERED, BufferOverflow.SUSPEND)

    private suspend fun lookupCache(transferRange: CacheHandle): CacheHandle {
        LogJdk.trace {
            "Looking up cache for $transferRange"
        }
        // A cache answer that is neither a cached segment nor empty is rejected with
        // IncorrectStateException, so callers can compare starts safely.
        var results = cacheManager!!.handle(transferRange)
        if (results !is CachedSegmentRange && results !is EmptyRange) {
            throw IncorrectStateException("Invalid cache range: $results")
        }
        LogJdk.trace {
            "Available cache $results"
        }
        return results
    }

    /**
     * Items that arrive before the one-second timeout still reach the callback. The timeout only
     * ends collection, because the catch swallows it.
     */
    private suspend fun collectWithTimeout(
        type: SensorMarker,
        value: CacheHandle,
        transferRange: CacheHandle,
        transferHandler: TransferHandler,
        callback: suspend (TransferData) -> Unit
    ): CacheHandle {
        var result = transferRange
        // The cached items are sent on, and the range continues after the last of them. If none
        // arrives within one second, the range is returned unchanged.
        this.createFlow(type, value)
            .timeout(1.seconds)
            .catch { cause ->
                LogJdk.debug { "Cache collection stopped: $cause" }
            }
            .onEach(callback)
            .lastOrNull()
            ?.let { transferData ->
                result = transferHandler.handle(transferRange, transferData.segment)
            }
        return result
    }

    /**
     * The static forms the Java frames of these functions (SetupContinuation,
     * FindTransferHandlerContinuation, ConfigureContinuation, UpdateContinuation,
     * AwaitDataContinuation) resume them by, the manager first.
     */
    companion object {
        @JvmStatic @JvmName("executeTransfer")
        internal suspend fun executeTransfer(
            owner: TransferManager, transferHandler: TransferHandler, originalRange: CacheHandle, type: SensorMarker,
            results: CacheHandle, range: CacheHandle, scope: CoroutineScope, isLocal: Boolean, callback: suspend (TransferData) -> Unit,
        ) = owner.executeTransfer(transferHandler, originalRange, type, results, range, scope, isLocal, callback)

        @JvmStatic @JvmName("findTransferHandler")
        internal suspend fun findTransferHandler(owner: TransferManager, transferRange: CacheHandle, type: SensorMarker) =
            owner.findTransferHandler(transferRange, type)

        @JvmStatic @JvmName("resolveRange")
        internal suspend fun resolveRange(
            owner: TransferManager, range: CacheHandle, type: SensorMarker, transferHandler: TransferHandler,
            callback: suspend (TransferData) -> Unit,
        ) = owner.resolveRange(range, type, transferHandler, callback)

        @JvmStatic @JvmName("reportProgress")
        internal suspend fun reportProgress(owner: TransferManager, type: SensorMarker, range: CacheHandle, data: TransferData, downloadProgress: Float) =
            owner.reportProgress(type, range, data, downloadProgress)

        /**
         * Like the other forwarders, adds no logic, and any exception from awaitData reaches the
         * caller unchanged.
         */
        @JvmStatic @JvmName("awaitData")
        internal suspend fun awaitData(owner: TransferManager, type: SensorMarker, range: CacheHandle, transferHandler: TransferHandler) =
            owner.awaitData(type, range, transferHandler)
    }
}

/*
 * Logs which device's transfer cache is being cleared, either as a plain info line or as a suspend
 * block stamped with a given instant. The block passes the message through each Logger2 handler in
 * list order, each handler rewriting the previous result. It then writes the final text to every
 * sink at INFO level.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.time.Instant
import kotlinx.datetime.format

private fun deviceTransferCacheClearLog(cache: DiskCacheManager) {
    ZLogger.info { "Clearing transfer cache for device: ${cache.cacheKey}" }
}

/** The same line, launched by DiskCacheManager.clearData with the time it was logged. */
internal class DeviceTransferCacheClearLog(
    private val instant: Instant,
    completion: Continuation<*>?,
    private val cache: DiskCacheManager,
) : suspend (Ub.E_2) -> Unit {

    override suspend fun invoke(scope: Ub.E_2) {
        var msg = "[${instant.format(Logger2.dateTimeFormat, Logger2.utcOffset)}] Clearing transfer cache for device: ${cache.cacheKey}"
        for (transform in Logger2.handlers) {
            msg = transform.formatMessage(LogLevel.INFO, msg)
        }
        for (sink in Logger2.sinks) {
            sink.log(LogLevel.INFO, msg)
        }
    }
}

/*
 * Builds a deferred log job reporting a failed update check with the response's status code. The
 * text is timestamped, passed through each transformer in order and written to every sink.
 */
package unnamed

import http.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

internal fun logCheckUpdateFailed(timestamp: Instant, result: ApiResponse): suspend CoroutineScope.() -> Unit =
    {
        var message = "[${timestamp.format(Logger.timeFormat, Logger.utcOffset)}] " +
            "ZCloud DFU: Check update failed with status ${result.status.code}"
        val level = ERROR
        if (Logger.transformers.isNotEmpty()) {
            for (transformer in Logger.transformers) {
                message = transformer.transform(level, message)
            }
        }
        for (sink in Logger.sinks) {
            sink.log(level, message)
        }
    }

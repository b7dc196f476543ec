/*
 * Logs at Debug level how many milliseconds the uploader waits before its next retry, e.g. delay
 * 2000 yields "ZCloudUploader: Retrying in 2000ms..." after the timestamp.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

internal fun CoroutineScope.retryLogCoroutine(timestamp: Instant, delay: Long){
    val ts = timestamp.format(Logger.timestampFormat, Logger.utcOffset)
    var prefixDet = buildString{
        append("[")
        append(ts)
        append("] ")
    }
    var formattedDet = prefixDet + "ZCloudUploader: Retrying in ${delay}ms..."
    if (Logger.filters.isNotEmpty()) {
        for (filter in Logger.filters) {
            // Filters chain, each transforming the previous result.
            formattedDet = filter.transform(DebugLevel, formattedDet)
        }
    }
    for (sink in Logger.sinks) {
        sink.write(DebugLevel, formattedDet)
    }
}

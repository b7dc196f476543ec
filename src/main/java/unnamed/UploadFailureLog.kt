/*
 * Records a failed upload attempt at Error level with the attempt number and the throwable's
 * message, filtered, then written to every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal fun uploadFailureLog(timestamp: Instant, attempt: Int, error: Throwable){
    val ts = timestamp.format(Logger.timestampFormat, Logger.utcOffset)
    val prefixDet = buildString{
        append("[")
        append(ts)
        append("] ")
    }
    // A throwable without a message prints as "null" here.
    var finalDetail = prefixDet + "ZCloudUploader attempt $attempt failed: ${error.message}"
    if (Logger.filters.isNotEmpty()) {
        for (filter in Logger.filters) {
            finalDetail = filter.transform(ErrorLevel, finalDetail)
        }
    }
    for (sink in Logger.sinks) {
        sink.write(ErrorLevel, finalDetail)
    }
}

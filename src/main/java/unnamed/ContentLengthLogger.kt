/*
 * Logs the Content-Length byte count at debug level: the message is stamped with the instant in
 * Logger's format and offset, rewritten by each transformer in order, and then written to every
 * sink.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
internal fun CoroutineScope.logContentLength(instant: Instant, contentLength: Long) {
    var message = "[${
        instant.format(Logger.dateTimeFormat, Logger.utcOffset)
    }] ZCloud DFU: Content-Length: $contentLength bytes"
    if (Logger.transformers.isNotEmpty()) {
        for (transformer in Logger.transformers) {
            message = transformer.transform(DebugLevel, message)
        }
    }
    for (sink in Logger.sinks) {
        sink.write(DebugLevel, message)
    }
}

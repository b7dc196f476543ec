/*
 * Builds a deferred DEBUG log job stating that no update is available, with the formatted
 * timestamp, each transformer applied in order and the result written to every sink.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

internal fun logNoUpdateAvailable(timestamp: Instant): suspend CoroutineScope.() -> Unit = {
    var message = "[${timestamp.format(Logger.timeFormat, Logger.utcOffset)}] ZCloud DFU: No update available"
    val level = DEBUG
    if (Logger.transformers.isNotEmpty()) {
        for (transformer in Logger.transformers) {
            message = transformer.transform(level, message)
        }
    }
    for (sink in Logger.sinks) {
        sink.log(level, message)
    }
}

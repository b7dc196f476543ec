/*
 * Builds a coroutine job that logs a cached device activity at debug level. The message is a
 * bracketed timestamp in the logger's format and offset, then the activity. The message passes
 * through every filter before reaching each sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

// Logging job for a cached device activity, run on the logger's scope.
internal fun devCachedActivityLog(
    time: Instant,
    activity: CacheActivity,
): suspend CoroutineScope.() -> Unit = {
    val message =
        buildString {
            append("[")
            append(
                time.format(Logger.timestampFormat, Logger.utcOffset),
            )
            append("] ")
            append("Dev Cached Activity: $activity")
        }
    var formattedMessage = message
    if (Logger.filters.isNotEmpty()) {
        // Each filter receives the previous filter's output, so the order of the filters changes
        // the final text.
        for (filter in Logger.filters) {
            formattedMessage = filter.formatMessage(DebugLevel, formattedMessage)
        }
    }
    for (sink in Logger.sinks) {
        sink.log(DebugLevel, formattedMessage)
    }
}

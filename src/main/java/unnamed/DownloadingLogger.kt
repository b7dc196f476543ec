/*
 * Writes an info-level line naming the downloader's runtime class. The line is prefixed by the
 * construction-time instant, formatted with the logger's format and offset, chained through the
 * interceptors and then sent to each sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class DownloadingLogger(
    private val timestamp: Instant,
    private val downloader: DownloadOwner,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // simpleName is null for an anonymous class, which would render as Downloading null...
        var message = "[" + timestamp.format(Logger.dateTimeFormat, Logger.utcOffset) + "] " +
            "Downloading ${downloader::class.simpleName}..."
        val interceptors = Logger.interceptors
        val level = LogLevel.Info

        // Interceptors may rewrite the message before it reaches the sinks.
        if (interceptors.isNotEmpty()) {
            for (interceptor in interceptors) {
                message = interceptor.intercept(level, message)
            }
        }
        for (sink in Logger.sinks) {
            sink.write(level, message)
        }
    }
}

/*
 * Writes one debug log line when the uploader begins an attempt, giving the attempt number and
 * file name. The line is stamped with the instant captured at construction.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class UploadAttemptLog(
    private val timestamp: Instant,
    private val attempt: Int,
    private val fileName: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var prefixWith: String = "[" + timestamp.format(
            Logger.Config.timestampFormat,
            Logger.Config.utcOffset
        ) + "] " + "ZCloudUploader: Starting upload attempt $attempt for file $fileName"
        val filters = Logger.Config.filters
        if (filters.isNotEmpty()) {
            // Filters run in list order, each formatting the output of the one before, and all
            // sinks receive the same final string.
            for (filter in filters) {
                prefixWith = filter.formatMessage(LogLevel.Debug, prefixWith)
            }
        }
        for (sink in Logger.Config.sinks) {
            sink.printEntry(LogLevel.Debug, prefixWith)
        }
    }
}

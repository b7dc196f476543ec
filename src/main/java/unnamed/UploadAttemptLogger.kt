/*
 * Logs at debug level the start of an upload attempt, with its number and file name, stamped with
 * the Instant given at construction. The line passes through each Logger transformer in turn and
 * is then written to every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

internal class UploadAttemptLogger(
    private val timestamp: Instant,
    private val attempt: Int,
    private val fileName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var message =
            "[${timestamp.format(Logger.timestampFormat, Logger.utcOffset)}] " +
                    "ZCloudUploader: Starting upload attempt $attempt for file $fileName"
        for (transformer in Logger.transformers) {
            message = transformer.transform(DebugLevel, message)
        }
        for (sink in Logger.sinks) {
            sink.write(DebugLevel, message)
        }
    }
}

/*
 * Writes a timestamped "waiting for ack" line at debug level. The text passes through each Logger
 * transformer in turn, each one seeing the previous output, and then goes to every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

internal class AckWaitLogger(
    private val timestamp: Instant
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var message = "[${timestamp.format(Logger.timestampFormat, Logger.utcOffset)}] waiting for ack ..."
        for (transformer in Logger.transformers) {
            message = transformer.transform(DebugLevel, message)
        }
        for (sink in Logger.sinks) {
            sink.write(DebugLevel, message)
        }
    }
}

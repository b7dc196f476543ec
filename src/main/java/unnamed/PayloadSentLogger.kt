/*
 * Builds a debug log line from the timestamp and the sent payload, labeled through labelValue. It
 * chains the line through every interceptor and writes the final text to all sinks.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class PayloadSentLogger(
    val timestamp: Instant,
    val payload: ByteArray,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var s = buildString {
            append("[")
            append(timestamp.format(dateTimeFormat, utcOffset))
            append("] ")
            append(payload.labelValue("payload sent"))
        }
        for (interceptor in interceptors) {
            s = interceptor.intercept(DebugLevel, s)
        }
        for (sink in sinks) {
            sink.write(DebugLevel, s)
        }
    }
}

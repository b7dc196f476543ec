package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

// Logs at debug level a stream event with its function name, details and value.
class StreamLogEntry(
    private val timestamp: Instant, // Parameter 1: timestamp - The time of the event
    private val streamId: Long, // Parameter 2: streamId - Identifier of the stream
    private val nameRef: kotlin.jvm.internal.w_2,
    private val details: () -> Any?,
    private val value: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefix = "[" + timestamp.format(Logger.timeFormat, Logger.timeOffset) + "] "
        val name = nameRef.a
        // Evaluated only when this entry runs, so it reflects state at logging time, not at
        // creation.
        val detailText = details()
        // For example, streamId 7, name "read", details "x" and value 3 give "⮕ <stream-7> read()
        // x - 3".
        var message = prefix + "\u2b95 <stream-$streamId> $name() $detailText - $value"
        val level = DebugLevel
        if (Logger.interceptors.isNotEmpty()) {
            for (interceptor in Logger.interceptors) {
                message = interceptor.intercept(level, message)
            }
        }
        for (sink in Logger.sinks) {
            sink.log(level, message)
        }
    }
}

/*
 * Logs at info level how long a labeled operation took, in whole milliseconds. The line passes
 * through the interceptors in order before it reaches each sink.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class TimingLogger(
    val timestamp: Instant,
    val label: String,
    val duration: Duration,
    val parts: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val timeMs = duration.inWholeMilliseconds
        // The per-part average appears only for more than one part and uses integer division. For
        // example, 1050ms over 4 parts gives "(262ms/part)".
        val avgSuffix = if (parts > 1) " (${timeMs / parts}ms/part)" else ""

        var s = buildString {
            append("[")
            append(timestamp.format(dateTimeFormat, utcOffset))
            append("] ")
            append("$label took: ${timeMs}ms$avgSuffix")
        }
        for (interceptor in interceptors) {
            s = interceptor.intercept(InfoLevel, s)
        }
        for (sink in sinks) {
            sink.write(InfoLevel, s)
        }
    }
}

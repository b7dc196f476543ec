/*
 * Logs at debug level how long a labelled operation took, when run as a coroutine action. The
 * timestamped line goes through each log filter in order and then to every sink.
 */
package unnamed

import androidx.camera.camera2.internal.F_2
import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope

internal class TimingLogAction(
    private val timestamp: Instant,
    private val label: String,
    private val duration: Duration,
    private val partCount: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val builder = StringBuilder("[")
        F_2.z(timestamp, logTimeFormat, logOffset, builder, "] ")
        val durationMs = duration.inWholeMilliseconds
        // The per-part average appears only when there is more than one part, and uses whole
        // milliseconds with truncation. For example, 1050ms over 4 parts gives " (262ms/part)".
        val partText = if (partCount > 1L) " (${duration.inWholeMilliseconds / partCount}ms/part)" else ""

        var msg = builder.append("$label took: ${durationMs}ms$partText").toString()
        val level = DebugLevel
        // Filters may rewrite the line before it reaches the sinks
        if (logFilters.isNotEmpty()) {
            for (filter in logFilters) {
                msg = filter.transform(level, msg)
            }
        }
        for (sink in logSinks) {
            sink.log(level, msg)
        }
    }
}

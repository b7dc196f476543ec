/*
 * Logs the end of a cache activity at info level when run as a coroutine action. The line starts
 * with a bracketed, formatted timestamp. Each log filter rewrites it in turn, taking the previous
 * filter's result, and the final text goes to every sink.
 */
package unnamed

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope

internal class EndActivityAction(
    private val timestamp: Instant,
    private val activity: CacheActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val builder = StringBuilder("[")
        F_2.z(timestamp, logTimeFormat, logOffset, builder, "] ")
        val label = activity.code.labelValue("activity")
        var msg = builder.append("end $label".logHeader("-")).toString()
        val level = InfoLevel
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

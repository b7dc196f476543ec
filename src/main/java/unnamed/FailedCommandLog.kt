/*
 * Logs a failed command at warning level when run as a coroutine action. The line starts with a
 * bracketed timestamp, then names the command by its runtime class's simple name and adds the
 * error via DfuUtils.appendFailure. The log filters then rewrite it in list order before every
 * sink receives it.
 */
package unnamed

import androidx.camera.camera2.internal.F_2
import com.dalbevio.dfu.DfuUtils
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope

internal class FailedCommandLog(
    private val timestamp: Instant,
    private val command: ClassFilter,
    private val error: Throwable
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val builder = StringBuilder("[")
        F_2.z(timestamp, logTimeFormat, logOffset, builder, "] ")
        var msg = DfuUtils.appendFailure(
            "Failed to execute command ${command::class.simpleName}",
            error,
            builder,
            ""
        )
        val level = WarningLevel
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

/*
 * Logs a delayed result only when at least one sink exists and the level value is 3 or higher,
 * launching a StreamLogEntry in Logger's scope.
 */
package unnamed

import kotlin.jvm.internal.w_2
import kotlin.time.Clock
import kotlinx.coroutines.launch

internal class LogDelayedCoroutine(private val durationMs: Long, private val ref: w_2, private val block: () -> Any) {
    operator fun invoke(result: Any?) {
        val sinks = Logger.sinks
        val level = Logger.level
        if (!sinks.isEmpty() && 3 <= level.value) {
            // The time is taken before launching, so the entry shows when invoke ran.
            val logTimestamp = Clock.System.now()
            Logger.scope.launch {
                StreamLogEntry(logTimestamp, durationMs, ref, block, result)()
            }
        }
    }
}

/*
 * Polls for inactivity, and after each wait compares the time since lastActivity with
 * idleThreshold. The first check at or past the threshold flips isActive to false and logs the
 * idle time with sessionId.
 */
package unnamed

import kotlin.time.Clock
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PeriodicCacheCheck(
    val idleThreshold: Duration,
    val checkInterval: Duration,
    val clock: Clock,
    val lastActivity: MutableStateFlow<Long>,
    val isActive: MutableStateFlow<Boolean>,
    val sessionId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A zero or negative threshold returns at once, and the first check waits one interval.
        if (idleThreshold.isPositive() && scope.isActive) {
            delay(checkInterval)
            do {
                val idleMillis = clock.now().toEpochMilliseconds() - lastActivity.value
                // With a threshold of 300000 ms, 310000 ms of idleness flips it once, and while
                // isActive stays false, later checks do nothing.
                if (isActive.value && idleMillis >= idleThreshold.inWholeMilliseconds) {
                    isActive.value = false
                    if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.priority) {
                        val instant = Logger.clock.now()
                        Logger.scope.launch(block = InactivityLogTask(instant, idleMillis, sessionId))
                    }
                }
                if (!scope.isActive) break
                delay(checkInterval)
            } while (true)
        }
    }
}

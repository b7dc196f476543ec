/*
 * Queues a stream-end log entry on Logger2's scope only when at least one sink exists and the
 * level priority is 2 or higher.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.launch

fun logStreamEnd(startTime: Long, methodName: Ref.ObjectRef<*>, owner: ConnectionStateObserver3, result: Any?) {
    if (Logger2.sinks.isNotEmpty() && Logger2.level.priority >= 2) {
        // The time is taken before launching, so the entry carries the call time and not the time
        // the coroutine runs.
        val instant: Instant = Clock.System.now()
        Logger2.scope.launch {
            StreamCallLogger(instant, null, startTime, methodName, owner, result).run()
        }
    }
}

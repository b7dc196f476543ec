/*
 * Works as a retry policy for a flow: each failure may be logged in the background, then it waits
 * two seconds and answers true, asking for another attempt.
 */
package unnamed

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class BackoffDelayLogger : suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable, elapsedMs: Long): Boolean {
        // Logging runs only when a sink exists and the minimum level priority is at least 2.
        // Because it is launched on Logger.scope, the delay does not wait for the write.
        if (Logger.sinks.isNotEmpty() && 2 <= Logger.minLevel.priority) {
            val timestamp = Logger.clock.now()
            Logger.scope.launch(block = RegistryRetryLogger(timestamp, elapsedMs, error))
        }
        delay(2.seconds)
        return true
    }

    /** The policy as a value, as the registry's connection-state collector passes it. */
    companion object : suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean {
        override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable, elapsedMs: Long) =
            BackoffDelayLogger()(collector, error, elapsedMs)
    }
}

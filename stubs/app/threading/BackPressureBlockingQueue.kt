// Stands in for Datadog's back-pressured queue (not served as a jar): a queue of at most capacity
// items that, once full, drops its oldest item or ignores the newest one as its mitigation says,
// telling onItemDropped; filling up tells onThresholdReached and the logger. The form taking a
// strategy is the logging rejected-execution handler of Datadog's scheduled executor. The messages
// are the app's DispatchFunction0 kinds 0 and 1.
package app.threading

import com.datadog.android.api.InternalLogger
import com.datadog.android.core.configuration.BackPressureMitigation
import com.datadog.android.core.configuration.BackPressureStrategy
import java.util.concurrent.RejectedExecutionHandler

@Suppress("UNCHECKED_CAST")
class BackPressureBlockingQueue<E : Any>(
    private val logger: InternalLogger,
    val name: String,
    val capacity: Int,
    private val onThresholdReached: () -> Unit,
    private val onItemDropped: (Any) -> Unit,
    private val mitigation: BackPressureMitigation,
) : ObservableLinkedBlockingQueue<E>(capacity) {

    override fun offer(e: E): Boolean = synchronized(this) {
        if (remainingCapacity() == 0) {
            when (mitigation) {
                BackPressureMitigation.DROP_OLDEST -> {
                    poll()?.let(onItemDropped)
                    super.offer(e)
                }
                BackPressureMitigation.IGNORE_NEWEST -> {
                    onItemDropped(e)
                    true
                }
            }
        } else {
            val accepted = super.offer(e)
            if (accepted && remainingCapacity() == 0) {
                onThresholdReached()
                logger.log(
                    InternalLogger.Level.WARN,
                    listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                    DispatchFunction0(this, 0) as () -> String,
                )
            }
            accepted
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun BackPressureBlockingQueue(logger: InternalLogger, strategy: BackPressureStrategy, name: String): RejectedExecutionHandler =
    RejectedExecutionHandler { task, _ ->
        if (task != null) {
            logger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.USER, InternalLogger.Target.TELEMETRY),
                DispatchFunction0(task, 1) as () -> String,
            )
            strategy.onItemDropped(task)
        }
    }

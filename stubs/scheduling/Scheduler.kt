// Stand-in: kotlinx.coroutines' scheduler dispatchers (Dispatchers.Default's class) under the name
// ChannelConstants reads: a dispatcher that hands its work to the real one it stands for; schedule
// runs one item of work on an executor and keeps its result.
package scheduling

import app.ralbedor.PendingResult
import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Runnable

open class Scheduler(private val dispatcher: CoroutineDispatcher) : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = dispatcher.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)

    /** Runs item on executor (on this thread when there is none) and sets result from it. */
    fun schedule(item: ScheduledItem, executor: ExecutorService?, result: PendingResult) {
        val work = Runnable {
            try {
                result.value = item.compute()
            } catch (e: Exception) {
                result.failure = e
            }
        }
        if (executor != null) executor.execute(work) else work.run()
    }

    override fun toString(): String = dispatcher.toString()
}

/*
 * Runs tasks one at a time on one thread from NamedThreadFactory, with waiting tasks held in a
 * BackPressureBlockingQueue capped at 1024 items; after each task, FailureReporter receives the
 * task, its throwable and the logger.
 */
package app.threading

import backpressure.CapacityReachedCallback
import backpressure.ItemDroppedCallback
import com.datadog.android.api.InternalLogger
import com.datadog.android.core.configuration.BackPressureStrategy
import executors.ManagedExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class BackPressureThreadPoolExecutor(
    private val logger: InternalLogger,
    backPressureStrategy: BackPressureStrategy,
    threadName: String
) : ThreadPoolExecutor(
    1,
    1,
    KEEP_ALIVE_MS,
    TimeUnit.MILLISECONDS,
    BackPressureBlockingQueue(
        logger,
        threadName,
        capacity = 1024,
        CapacityReachedCallback,
        ItemDroppedCallback,
        backPressureStrategy.a
    ),
    NamedThreadFactory(threadName, 0)
), ManagedExecutorService {

    @Suppress("FunctionNaming")
    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        FailureReporter.reportFailure(r, t, logger)
    }

    internal companion object {
        /**
         * With core and maximum pool size both 1, this timeout matters only if core threads are
         * allowed to time out.
         */
        internal val KEEP_ALIVE_MS: Long = TimeUnit.SECONDS.toMillis(5)
    }
}

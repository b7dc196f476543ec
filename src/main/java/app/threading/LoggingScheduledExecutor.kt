/*
 * Scheduled executor with one core thread, a named thread factory and a BackPressureBlockingQueue
 * built from the given strategy. After each task it passes the task and any thrown error to
 * FailureReporter, so failures get logged.
 */
package app.threading

import com.datadog.android.api.InternalLogger
import com.datadog.android.core.configuration.BackPressureStrategy

import java.util.concurrent.ScheduledThreadPoolExecutor

class LoggingScheduledExecutor(
    val logger: InternalLogger,
    strategy: BackPressureStrategy,
    name: String
) : ScheduledThreadPoolExecutor(
    1,
    NamedThreadFactory(name, 0),
    BackPressureBlockingQueue(logger, strategy, name)
) {
    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        FailureReporter.reportFailure(r, t, logger)
    }
}

/*
 * Logs the failure of a finished executor task as an error through the supplied InternalLogger. A
 * throwable passed in is used directly; otherwise a completed Future is queried to recover its
 * cancellation or its task's own exception.
 */
package app.threading

import com.datadog.android.api.InternalLogger

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

object FailureReporter {
    @JvmStatic
    fun reportFailure(r: Runnable?, t: Throwable?, logger: InternalLogger) {
        var throwable: Throwable? = t
        // A Future keeps its task's failure, so t arrives null. get() on a done Future returns at
        // once and rethrows what it stored; a successful result leaves throwable null, and nothing
        // is logged.
        if (throwable == null && r is Future<*> && r.isDone) {
            try {
                r.get()
            } catch (ce: CancellationException) {
                throwable = ce
            } catch (ee: ExecutionException) {
                throwable = ee.cause
            } catch (ie: InterruptedException) {
                try {
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt()
                } catch (e: SecurityException) {
                    com.datadog.android.api.a_2.a(
                        logger,
                        InternalLogger.Level.ERROR,
                        com.datadog.android.api.b_2.MAINTAINER,
                        ThreadingLambdas.interruptErrorMessage,
                        e,
                        false,
                        48
                    )
                }
            }
        }

        if (throwable != null) {
            com.datadog.android.api.a_2.b(
                logger,
                InternalLogger.Level.ERROR,
                listOf(
                    com.datadog.android.api.b_2.USER,
                    com.datadog.android.api.b_2.TELEMETRY
                ),
                ThreadingLambdas.uncaughtErrorMessage,
                throwable,
                48
            )
        }
    }
}

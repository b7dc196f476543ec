/*
 * Logs the start of a scan at INFO level, naming low or normal latency mode, as a coroutine body
 * that never suspends. invoke builds a fresh copy through create with the same time and flag.
 * invokeSuspend then formats the line and passes it through the filters and sinks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class ScanStartedLogger(val time: Instant, completion: Continuation<Any?>?, val lowLatency: Boolean) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    public override fun create(obj: Any?, continuation: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ScanStartedLogger(time, continuation as Continuation<Any?>, lowLatency)
    }

    public override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation) as ScanStartedLogger).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        // Rethrows any failure carried in the resumption result before logging anything.
        obj.getOrThrow()
        var message =
            "[" + time.format(SdkLogger.timestampFormat, SdkLogger.utcOffset) + "] " + "Scan started with " + (if (lowLatency) "low latency" else "normal latency") + " mode"
        for (logFilter in SdkLogger.filters) {
            message = logFilter.formatMessage(LogLevel.INFO, message)
        }
        for (logSink in SdkLogger.sinks) {
            logSink.log(LogLevel.INFO, message)
        }
        return Unit
    }
}

/*
 * Logs an activity's end time at INFO level, as a coroutine body that never suspends. invoke
 * clones the lambda through create, keeping the same captured time and activity, then runs
 * invokeSuspend once. invokeSuspend formats the timestamp and label, passes the text through every
 * filter and hands the result to every sink.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class ActivityEndLogger(val time: Instant, completion: Continuation<Any?>?, val activity: MetadataMessage) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    public override fun create(obj: Any?, continuation: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ActivityEndLogger(time, continuation as Continuation<Any?>, activity)
    }

    public override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(scope, continuation) as ActivityEndLogger).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        obj.getOrThrow()
        var sb = StringBuilder()
        sb.append("[")
        sb.append(time.format(SdkLogger.timestampFormat, SdkLogger.utcOffset))
        sb.append("] ")
        sb.append(SdkLogger.labelValue(activity.endTime, "Activity end time"))
        var message = sb.toString()
        // Filters run in list order and each one receives the previous filter's output, so
        // reordering them can change the final text.
        for (logFilter in SdkLogger.filters) {
            message = logFilter.formatMessage(LogLevel.INFO, message)
        }
        for (logSink in SdkLogger.sinks) {
            logSink.log(LogLevel.INFO, message)
        }
        return Unit
    }
}

/*
 * Writes one info-level log line announcing a restart of queue management, timestamped with the
 * instant captured at creation. invoke copies the lambda onto the given completion and runs
 * invokeSuspend immediately. invokeSuspend formats the line, passes it through every filter in
 * turn, and hands the result to every sink, without ever suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

internal class QueueRestartLog(
    val instant: Instant,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> =
        QueueRestartLog(instant, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as QueueRestartLog).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        var msg = buildString {
            append("[")
            append(instant.format(dateTimeFormat, utcOffset))
            append("] restart queue management")
        }
        // Unlike most other log lines here, this one uses InfoLevel, so it goes to sinks with the
        // info level.
        val level = InfoLevel
        if (filters.isNotEmpty()) for (f in filters) msg = f.formatMessage(level, msg)
        sinks.forEach { it.log(level, msg) }
        return kotlin.Unit
    }
}

/*
 * Writes one debug-level log line marking the start of a stream, showing its numeric id, a name
 * and a text produced by provider. The line is timestamped with the instant captured at creation.
 * name is a shared reference cell, so the line shows whatever the cell holds when the lambda runs.
 * invoke copies the lambda onto the completion and runs it straight away, without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

internal class StreamStartLog(
    val instant: Instant,
    continuation: Continuation<Any?>?,
    val streamId: Long,
    val name: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    val provider: Function0<Any?>
) : SuspendLambda(2, continuation), kotlin.jvm.functions.Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> =
        StreamStartLog(instant, completion as Continuation<Any?>, streamId, name, provider)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as StreamStartLog).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        var msg = buildString {
            append("[")
            append(instant.format(dateTimeFormat, utcOffset))
            append("] ")
            // provider is invoked each time this message is built, and its result is inserted
            // using its string form; a null element or result prints as null.
            append("\u23e9\ufe0f <stream-start-$streamId> ${name.element}() ${provider()}")
        }
        val level = DebugLevel
        // Filters run in order, each one rewriting the previous result before the sinks see it.
        if (filters.isNotEmpty()) for (f in filters) msg = f.formatMessage(level, msg)
        sinks.forEach { it.log(level, msg) }
        return kotlin.Unit
    }
}

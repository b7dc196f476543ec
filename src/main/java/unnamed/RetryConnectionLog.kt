/*
 * Writes one info-level log line saying that a connection is being retried, prefixed with the
 * identifier from the session's descriptor. The line is timestamped with the instant captured when
 * the lambda was built. invoke rebinds a copy to the completion and runs it at once. The copy
 * builds the text, lets each filter rewrite it in order, then passes the final text to every sink.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

internal class RetryConnectionLog(
    val instant: Instant,
    continuation: Continuation<Any?>?,
    val session: ConnectionManager
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> =
        RetryConnectionLog(instant, completion as Continuation<Any?>, session)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as RetryConnectionLog).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        var msg = buildString {
            append("[")
            append(instant.format(dateTimeFormat, utcOffset))
            append("] ")
            // Reads the identifier while the message is built, so it reflects the session's
            // descriptor at logging time.
            append(session.descriptor.identifier.prefixWith("Retrying connection"))
        }
        val level = InfoLevel
        if (filters.isNotEmpty()) for (f in filters) msg = f.formatMessage(level, msg)
        sinks.forEach { it.log(level, msg) }
        return kotlin.Unit
    }
}

/*
 * Writes one error line, stamped with the captured instant in Logger2's timestamp format and
 * offset. Each Logger2 filter rewrites the text in turn, then every sink gets the result at
 * ErrorLevel. invoke creates a fresh instance and returns Unit whatever invokeSuspend yields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlin.coroutines.Continuation
import kotlin.time.Instant
import kotlinx.datetime.format

internal class DispatchLogLambda(
    val timestamp: Instant,
    continuation: Continuation<*>?
) : Aa.i(2, continuation), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DispatchLogLambda(timestamp, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1 as Ub.E_2, p2 as Continuation<*>) as DispatchLogLambda
        lambda.invokeSuspend(Unit)
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        kotlin.b_2.b(result)
        val line = StringBuilder("[")
            .append(timestamp.format(Logger2.timestampFormat, Logger2.utcOffset))
            .append("] ZCloud link device to user failed")
            .toString()

        // fold passes the text through the filters in list order, so each filter sees the earlier
        // rewrites; with no filters the line reaches the sinks unchanged.
        val processed = Logger2.filters.fold(line) { acc, filter ->
            filter.formatMessage(LogLevel.ErrorLevel, acc)
        }

        Logger2.sinks.forEach { sink ->
            sink.log(LogLevel.ErrorLevel, processed)
        }
        return Unit
    }
}

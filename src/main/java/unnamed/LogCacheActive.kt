/*
 * Logs one info-level line saying whether the cache is active, stamped with a captured instant.
 * The instance is a two-argument suspend lambda: invoke builds a fresh copy through create and
 * runs invokeSuspend at once. invokeSuspend assembles the text, passes it through every registered
 * handler transform in list order, and then hands the final string to each sink in Logger2.sinks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.time.Instant
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat

internal class LogCacheActive(val timestamp: Instant, completion: Continuation<Any?>?,
                               val active: Boolean
) : SuspendLambda(2, completion), Function2<LogScope, Continuation<Unit>, Any?> {
    /**
     * Makes a new instance with the same timestamp and flag; the LogScope passed as value is not
     * kept, so only the captured fields shape the output.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val isActive = active
        return LogCacheActive(timestamp, completion as Continuation<Any?>, isActive)
    }

    override fun invoke(p1: LogScope, p2: Continuation<Unit>): Any? {
        val lambda = create(p1, p2) as LogCacheActive
        val unit = Unit
        lambda.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val builder = androidx.camera.camera2.internal.F_2.r(result, "[")
        val dateTimeFormat: DateTimeFormat<DateTimeComponents> = Logger2.dateTimeFormat
        val utcOffset: UtcOffset = Logger2.utcOffset
        androidx.camera.camera2.internal.F_2.z(timestamp, dateTimeFormat, utcOffset, builder, "] ")
        var message = builder.append(Logger2.labelValue(active, "Cache is active")).toString()
        val handlers = Logger2.handlers
        var empty = handlers.isEmpty()
        val level = InfoLevel
        if (!empty) {
            for (transform in handlers) {
                message = transform.formatMessage(level, message)
            }
        }
        for (sink in Logger2.sinks) {
            sink.log(level, message)
        }
        return Unit
    }
}

/*
 * Logs at error level that a user profile update failed, with no detail beyond the captured
 * timestamp. invoke copies the instance through create and runs invokeSuspend at once. The line is
 * passed through every handler transform and then sent to each sink.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.dalbevio.dfu.DfuUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.time.Instant
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.DateTimeComponents

internal class LogProfileUpdateFailed2(val timestamp: Instant, completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<LogScope, Continuation<Unit>, Any?> {
    /**
     * The timestamp is the only field, so the copy needs nothing else.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LogProfileUpdateFailed2(timestamp, completion as Continuation<Any?>)
    }

    override fun invoke(p1: LogScope, p2: Continuation<Unit>): Any? {
        val lambda = create(p1, p2) as LogProfileUpdateFailed2
        val unit = Unit
        lambda.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val builder = androidx.camera.camera2.internal.F_2.r(result, "[")
        val dateTimeFormat: DateTimeFormat<DateTimeComponents> = Logger2.dateTimeFormat
        val utcOffset: UtcOffset = Logger2.utcOffset
        // DfuUtils.appendFormattedInstant receives the fixed failure text as its last argument,
        // and its return value is used directly as the message, so no separate append step
        // follows.
        var message = DfuUtils.appendFormattedInstant(timestamp, dateTimeFormat, utcOffset, builder, "] ZCloud update user profile failed")
        val handlers = Logger2.handlers
        var empty = handlers.isEmpty()
        val level = ErrorLevel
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

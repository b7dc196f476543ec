/*
 * Logs at error level that a user profile update failed, adding the status carried by the captured
 * ktor HttpStatusCode. invoke creates a fresh instance via create and runs invokeSuspend in the
 * same call. The composed line is folded through the handler transforms in order and written to
 * every sink.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import io.ktor.http.HttpStatusCode
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.time.Instant
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeFormat

internal class LogProfileUpdateFailure(val timestamp: Instant, completion: Continuation<Any?>?,
                                        val statusCode: HttpStatusCode
) : SuspendLambda(2, completion), Function2<LogScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val code = statusCode
        return LogProfileUpdateFailure(timestamp, completion as Continuation<Any?>, code)
    }

    override fun invoke(p1: LogScope, p2: Continuation<Unit>): Any? {
        val lambda = create(p1, p2) as LogProfileUpdateFailure
        val unit = Unit
        lambda.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val builder = androidx.camera.camera2.internal.F_2.r(result, "[")
        val dateTimeFormat: DateTimeFormat<*> = Logger2.dateTimeFormat
        val utcOffset: UtcOffset = Logger2.utcOffset
        androidx.camera.camera2.internal.F_2.z(timestamp, dateTimeFormat, utcOffset, builder, "] ")
        // String concatenation calls toString on statusCode.a, so its value is rendered through
        // its own toString after the fixed text.
        var message = builder.append("ZCloud update user profile failed: HTTP " + statusCode.a).toString()
        val handlers = Logger2.handlers
        var empty = handlers.isEmpty()
        val level = ErrorLevel
        if (!empty) {
            // Transforms run in list order, and each gets the level plus the previous output; with
            // an empty list the raw line goes to the sinks unchanged.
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

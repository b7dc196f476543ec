/*
 * Reports at error level that fetching a DFU key failed, naming the status taken from the captured
 * response. As in the other log lambdas here, invoke copies the instance through create and runs
 * invokeSuspend synchronously. The message is built with the Logger2 timestamp format and offset,
 * folded through each handler transform and written to every sink.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.time.Instant
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeFormat

internal class LogDfuKeyFailure(val timestamp: Instant, completion: Continuation<Any?>?,
                                 val response: aa.c_2
) : SuspendLambda(2, completion), Function2<LogScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val failedResponse = response
        return LogDfuKeyFailure(timestamp, completion as Continuation<Any?>, failedResponse)
    }

    override fun invoke(p1: LogScope, p2: Continuation<Unit>): Any? {
        val lambda = create(p1, p2) as LogDfuKeyFailure
        val unit = Unit
        lambda.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val builder = androidx.camera.camera2.internal.F_2.r(result, "[")
        val dateTimeFormat: DateTimeFormat<*> = Logger2.dateTimeFormat
        val utcOffset: UtcOffset = Logger2.utcOffset
        androidx.camera.camera2.internal.F_2.z(timestamp, dateTimeFormat, utcOffset, builder, "] ")
        // response.f() is called only when the lambda runs, not when it is created.
        var message = builder.append("ZCloud DFU: Get DFU key failed with status " + response.f().a).toString()
        val handlers = Logger2.handlers
        var empty = handlers.isEmpty()
        val level = ErrorLevel
        if (!empty) {
            // Each transform receives the previous transform's output, so the order of
            // Logger2.handlers decides the final text; with no handlers the raw line reaches the
            // sinks.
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

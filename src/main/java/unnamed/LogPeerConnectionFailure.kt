/*
 * Logs at warning level that creating peer connections failed, with the captured
 * CommunicationException rendered by Logger2.formatError. invoke builds a copy through create and
 * runs invokeSuspend directly. That step composes the timestamped line, lets every handler
 * transform rewrite it in turn and delivers the result to each sink.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.dalbevio.sdk.core.exception.CommunicationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.time.Instant
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat

internal class LogPeerConnectionFailure(val timestamp: Instant, completion: Continuation<Any?>?,
                                         val exception: CommunicationException
) : SuspendLambda(2, completion), Function2<LogScope, Continuation<Unit>, Any?> {
    /**
     * Only the exception reference is carried over; the scope argument is dropped.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val error = exception
        return LogPeerConnectionFailure(timestamp, completion as Continuation<Any?>, error)
    }

    override fun invoke(p1: LogScope, p2: Continuation<Unit>): Any? {
        val lambda = create(p1, p2) as LogPeerConnectionFailure
        val unit = Unit
        lambda.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val builder = androidx.camera.camera2.internal.F_2.r(result, "[")
        val dateTimeFormat: DateTimeFormat<DateTimeComponents> = Logger2.dateTimeFormat
        val utcOffset: UtcOffset = Logger2.utcOffset
        androidx.camera.camera2.internal.F_2.z(timestamp, dateTimeFormat, utcOffset, builder, "] ")
        // The other failure loggers here use ErrorLevel, but this one is sent at WarningLevel;
        // changing the level alters what every transform and sink receives.
        var message = builder.append(Logger2.formatError("Failed to create peer connections", exception)).toString()
        val handlers = Logger2.handlers
        var empty = handlers.isEmpty()
        val level = WarningLevel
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

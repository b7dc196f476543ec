/*
 * Logs at info level the key set of a captured peer connection map. invoke makes a copy via create
 * and runs invokeSuspend straight away, as in the sibling log lambdas. The timestamped line goes
 * through each handler transform in list order and then to every sink.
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

internal class LogPeerConnections(val timestamp: Instant, completion: Continuation<Any?>?,
                                   val peerConnections: Map<*, *>
) : SuspendLambda(2, completion), Function2<LogScope, Continuation<Unit>, Any?> {
    /**
     * The same map reference is passed on, not a copy.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val connections = peerConnections
        return LogPeerConnections(timestamp, completion as Continuation<Any?>, connections)
    }

    override fun invoke(p1: LogScope, p2: Continuation<Unit>): Any? {
        val lambda = create(p1, p2) as LogPeerConnections
        val unit = Unit
        lambda.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val builder = androidx.camera.camera2.internal.F_2.r(result, "[")
        val dateTimeFormat: DateTimeFormat<DateTimeComponents> = Logger2.dateTimeFormat
        val utcOffset: UtcOffset = Logger2.utcOffset
        androidx.camera.camera2.internal.F_2.z(timestamp, dateTimeFormat, utcOffset, builder, "] ")
        // Only peerConnections.keys is handed to Logger2.labelValue, so the map's values never
        // appear in the log; an empty map still produces a line, with whatever labelValue makes of
        // an empty key set.
        var message = builder.append(Logger2.labelValue(peerConnections.keys, "peer connections")).toString()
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

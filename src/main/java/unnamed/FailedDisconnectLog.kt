/*
 * Coroutine body that writes one error-level line when disconnecting a BLE connection fails. It
 * quotes the exception message and labels it with the connected device's identifier, then filters
 * the text and sends it to every sink.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class FailedDisconnectLog(
    private val timestamp: Instant,
    completion: Continuation<Any?>?,
    private val exception: Throwable,
    private val connection: BleConnection
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FailedDisconnectLog(timestamp, completion as Continuation<Any?>, exception, connection)
    }

    /**
     * Runs the body at once on a fresh copy and returns Unit; invokeSuspend never suspends.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        (create(scope, continuation) as FailedDisconnectLog).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        val builder = StringBuilder("[")
        val formattedTimestamp = timestamp.format(Logger2.dateTimeFormat, Logger2.utcOffset)
        builder.append(formattedTimestamp).append("] ")
        // A throwable with no message prints as "exception=null".
        val activityLabel = "Failed to disconnect (exception=${exception.message})"

        val labeledMessage = builder.append(Logger2.label(connection.connectedDevice.identifier, activityLabel)).toString()
        val filters = Logger2.filters
        // ErrorLevel is passed both to each filter and to each sink.
        val level = ErrorLevel
        var message = labeledMessage
        if (filters.isNotEmpty()) {
            for (filter in filters) {
                // Filters run in list order, each rewriting the previous result.
                message = filter.formatMessage(level, message)
            }
        }

        for (sink in Logger2.sinks) {
            sink.log(level, message)
        }
        return Unit
    }
}

/*
 * This suspend lambda body logs one info-level line reporting that a device is already registered.
 * The line is built as "[timestamp] " followed by a label, using Logger's timestamp format and UTC
 * offset. The text then passes through every Logger filter in order, each receiving the previous
 * filter's output, and the final text goes to every sink. create copies the captured timestamp and
 * message into a new instance for the given continuation. invoke runs that copy at once and
 * returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class LogMessageDispatch(
    val timestamp: Instant,
    completion: Continuation<Any?>?,
    val message: String,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> =
        LogMessageDispatch(timestamp, completion as Continuation<Any?>, message)

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as LogMessageDispatch).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(
        o: Result<Any?>,
    ): Any? {
        val builder =
            StringBuilder().apply {
                append("[")
                append(timestamp.format(Logger.timestampFormat, Logger.utcOffset))
                append("] ")
                append(Logger.labelValue(message, "Device is already registered"))
            }
        var formattedMessage = builder.toString()

        // Apply filters
        Logger.filters.forEach { filter ->
            formattedMessage = filter.formatMessage(LogLevel.InfoLevel, formattedMessage)
        }

        // Send to sinks
        Logger.sinks.forEach { sink ->
            sink.log(LogLevel.InfoLevel, formattedMessage)
        }
        return Unit
    }
}

/*
 * Writes one debug line reporting a successful profile update for userId to every log sink,
 * running synchronously inside invoke on a copy bound to the supplied continuation.
 */
package unnamed

import coroutines.SuspendBlock
import kotlin.coroutines.Continuation
import kotlin.time.Instant

/**
 * Coroutine block that writes a debug entry about a successful profile update to the log sinks.
 */
class LogProfileUpdate(
    @JvmField val timestamp: Instant,
    continuation: Continuation<*>?,
    @JvmField val userId: String,
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return LogProfileUpdate(timestamp, completion, userId)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val task = create(scope, completion as Continuation<*>) as LogProfileUpdate
        task.invokeSuspend(Unit)
        return Unit
    }

    /**
     * The result is ignored; the text is the bracketed stored timestamp, the message and userId,
     * rewritten by each filter in turn before every sink logs it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val preambleStart = "[${kotlinx.datetime.c_2.a(timestamp, Logger2.dateTimeFormat, Logger2.utcOffset)}] "
        var message = preambleStart + "Nimbus update user profile SUCCESS: userId=" + userId
        for (i in 0 until Logger2.filters.size) {
            message = Logger2.filters[i].formatMessage(LogLevel.DEBUG, message)
        }
        for (sink in Logger2.sinks) {
            sink.log(LogLevel.DEBUG, message)
        }
        return Unit
    }
}

/*
 * Writes one debug line about a DFU key request to every log sink. invoke builds a fresh copy
 * bound to the given continuation and runs its body at once.
 */
package unnamed

import coroutines.SuspendBlock
import kotlin.coroutines.Continuation
import kotlin.time.Instant

/**
 * Coroutine block that writes a debug entry about a DFU key request to the log sinks.
 */
class LogDfuKeyRequest(
    @JvmField val timestamp: Instant,
    continuation: Continuation<*>?,
    @JvmField val mac: String,
    @JvmField val serial: String,
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return LogDfuKeyRequest(timestamp, completion, mac, serial)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val task = create(scope, completion as Continuation<*>) as LogDfuKeyRequest
        task.invokeSuspend(Unit)
        return Unit
    }

    override fun invokeSuspend(result: Any?): Any? {
        // The timestamp stored at construction is formatted, not the time of running.
        val preambleStart = "[${kotlinx.datetime.c_2.a(timestamp, Logger2.dateTimeFormat, Logger2.utcOffset)}] "
        var message = preambleStart + "Nimbus DFU: Getting DFU key - mac=" + mac + ", serial=" + serial
        // Filters apply in list order, each receiving the previous one's output, so with no
        // filters the line reaches the sinks unchanged.
        for (i in 0 until Logger2.filters.size) {
            message = Logger2.filters[i].formatMessage(LogLevel.DEBUG, message)
        }
        for (sink in Logger2.sinks) {
            sink.log(LogLevel.DEBUG, message)
        }
        return Unit
    }
}

/*
 * Coroutine body that writes one debug-level line reporting an enable-peer-connection request. The
 * line is tagged with the device id through Logger2.label, then filtered and sent to every sink.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class EnablePeerConnectionLog(
    private val timestamp: Instant,
    completion: Continuation<Any?>?,
    private val enable: Boolean,
    private val device: Connection
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return EnablePeerConnectionLog(timestamp, completion as Continuation<Any?>, enable, device)
    }

    /**
     * Runs the body at once on a fresh copy and returns Unit; invokeSuspend never suspends.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        (create(scope, continuation) as EnablePeerConnectionLog).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        val builder = StringBuilder("[")
        val formattedTimestamp = timestamp.format(Logger2.dateTimeFormat, Logger2.utcOffset)
        builder.append(formattedTimestamp).append("] ")
        // With enable false, this reads "enable peer connection (enable=false)" before labelling.
        val enableLabel = "enable peer connection (enable=$enable)"

        val labeledMessage = builder.append(Logger2.label(device.id(), enableLabel)).toString()
        val filters = Logger2.filters
        val level = DebugLevel
        var message = labeledMessage
        if (filters.isNotEmpty()) {
            // Each filter receives the previous filter's output, so their order decides the final
            // text.
            for (filter in filters) {
                message = filter.formatMessage(level, message)
            }
        }

        // Every sink gets the same filtered message; an empty sink list drops the line.
        for (sink in Logger2.sinks) {
            sink.log(level, message)
        }
        return Unit
    }
}

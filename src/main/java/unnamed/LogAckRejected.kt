/*
 * Builds a deferred DEBUG log job for a rejected ack. Logger.withReason appends the reject reason
 * to the payload description, and the formatted timestamp goes in front. The text is then
 * transformed and written to every sink.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

internal fun logAckRejected(timestamp: Instant, payload: ByteArray, rejectReason: AckRejectReason): suspend CoroutineScope.() -> Unit =
    {
        var message = "[${timestamp.format(Logger.timeFormat, Logger.utcOffset)}] " +
            Logger.withReason(Logger.describe(payload, "ack rejected"), rejectReason)
        val level = DEBUG
        if (Logger.transformers.isNotEmpty()) {
            for (transformer in Logger.transformers) {
                // Each transformer receives the previous one's output, so the order of
                // Logger.transformers decides the final text.
                message = transformer.transform(level, message)
            }
        }
        for (sink in Logger.sinks) {
            sink.log(level, message)
        }
    }

/** PayloadWriter launches this line under this name. */
@Suppress("UNUSED_PARAMETER")
internal fun RejectedLogLambda(timestamp: Instant, continuation: kotlin.coroutines.Continuation<*>?, payload: ByteArray, rejectReason: AckRejectReason) =
    logAckRejected(timestamp, payload, rejectReason)

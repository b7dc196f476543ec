/*
 * Writes a Debug log line for an outgoing payload: a bracketed timestamp from the caller's
 * instant, then the bytes labelled as the send payload, run through each filter in order and
 * delivered to every sink. WriteStartLogLambda wraps this call as a suspend CoroutineScope block
 * so it can be launched; its continuation argument is ignored.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

suspend fun CoroutineScope.logSendPayload(
    now: Instant,
    payload: ByteArray
) {
    var sb = StringBuilder("[")
    val format = Logger2.dateTimeFormat
    val offset = Logger2.utcOffset
    val isoDateTime = now.format(
        format = format,
        offset = offset
    )
    sb.append(isoDateTime)
    sb.append("] ")
    val payloadInfo = Logger2.labelBytes(
        label = "send payload",
        value = payload
    )
    sb.append(payloadInfo)
    val content = sb.toString()
    val filters = Logger2.filters
    var out = if (filters.isNotEmpty()) {
        var filtered = content
        var index = 0
        val size = filters.size
        while (index < size) {
            filtered = filters[index].formatMessage(
                level = LogLevel.Debug,
                content = filtered
            )
            ++index
        }
        filtered
    } else {
        content
    }
    // Sink count is read once; each sink gets the same filtered text.
    var index = 0
    val size = Logger2.sinks.size
    while (index < size) {
        Logger2.sinks[index].log(
            level = LogLevel.Debug,
            message = out
        )
        ++index
    }
}

/** PayloadWriter launches this line under this name. */
@Suppress("UNUSED_PARAMETER")
fun WriteStartLogLambda(now: Instant, continuation: kotlin.coroutines.Continuation<*>?, payload: ByteArray): suspend CoroutineScope.() -> Unit =
    { logSendPayload(now, payload) }

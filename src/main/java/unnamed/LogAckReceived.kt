/*
 * Builds a deferred DEBUG log job that prefixes an ack-received description of the payload with
 * the formatted timestamp. It passes the text through each transformer in order, each getting the
 * previous result, and then writes it to every sink.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

internal fun logAckReceived(timestamp: Instant, payload: ByteArray): suspend CoroutineScope.() -> Unit = {
    var message = "[${timestamp.format(Logger.timeFormat, Logger.utcOffset)}] ${Logger.describe(payload, "ack received")}"
    val level = DEBUG
    if (Logger.transformers.isNotEmpty()) {
        for (transformer in Logger.transformers) {
            message = transformer.transform(level, message)
        }
    }
    for (sink in Logger.sinks) {
        sink.log(level, message)
    }
}

/*
 * Logs a fixed debug line saying it is waiting for payload, stamped with the given time, rewritten
 * by each transformer in order and written to every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal fun waitingForPayloadLogger(timestamp: Instant) {
    var message = "[${timestamp.format(Logger.timeFormat, Logger.timeZoneOffset)}] waiting for payload"
    if (Logger.transformers.isNotEmpty()) {
        for (transformer in Logger.transformers) {
            message = transformer.transform(DebugLevel, message)
        }
    }
    for (sink in Logger.sinks) {
        sink.log(DebugLevel, message)
    }
}

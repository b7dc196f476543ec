/*
 * Writes a WARNING line for a failed connection attempt. The message is prefixed with the
 * connection descriptor's identifier, labelled with the error and time-stamped. It then passes
 * through each handler in order and goes to every sink.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

internal fun CoroutineScope.connectionFailedLog(timestamp: Instant, identifier: ConnectionManager, error: Throwable) {
    val dateStamp = timestamp.format(Logger.dateTimeFormat, Logger.utcOffset)
    val message = Logger.prefixWith(identifier.descriptor.identifier, "Connection attempt failed")
    val messageWithError = Logger.labelValue(error, message)
    var finalMessage = "[$dateStamp] $messageWithError"
    Logger.handlers.forEach { handler ->
        finalMessage = handler.formatMessage(LogLevel.WARNING, finalMessage)
    }
    Logger.sinks.forEach { sink ->
        sink.log(LogLevel.WARNING, finalMessage)
    }
}

/*
 * Writes a DEBUG line reporting a successful upload. The line is time-stamped, run through each
 * handler in order and sent to every sink.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

internal fun CoroutineScope.uploadSuccessLog(timestamp: Instant, data: ByteArray) {
    // Only data.size appears in the message; the bytes themselves are not logged.
    val message = "ZCloudUploader SUCCESS: Uploaded ${data.size} bytes (100% complete)"
    val formatted = "[${timestamp.format(Logger.dateTimeFormat, Logger.utcOffset)}] $message"
    var finalMessage = formatted
    Logger.handlers.forEach { handler ->
        finalMessage = handler.formatMessage(LogLevel.DEBUG, finalMessage)
    }
    Logger.sinks.forEach { sink ->
        sink.log(LogLevel.DEBUG, finalMessage)
    }
}

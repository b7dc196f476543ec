/*
 * Logs an upload URL request with its attempt number at debug level, formatted and sent like the
 * other log helpers.
 */
package unnamed

import kotlinx.datetime.format
import kotlin.time.Instant

fun logUploadUrlRequest(timestamp: Instant, attempt: Int, scope: Ub.E_2) {
    val message = "[${timestamp.format(Logger.dateTimeFormat, Logger.utcOffset)}] ZCloudUploader: Requesting upload URL (attempt $attempt)".let { msg ->
        if (Logger.handlers.isEmpty()) {
            msg
        } else {
            Logger.handlers.fold(msg) { msgAcc, messageDecorator ->
                messageDecorator.formatMessage(DebugLevel, msgAcc)
            }
        }
    }
    // Every sink receives the same final text at debug level.
    Logger.sinks.forEach { it.log(DebugLevel, message) }
}

/*
 * Logs at debug level the key of a received upload URL and whether it was already uploaded, then
 * passes it through handlers to each sink.
 */
package unnamed

import kotlinx.datetime.format
import kotlin.time.Instant

fun logUploadUrlReceived(timestamp: Instant, uploadResponse: TelemetryRepository.UploadUrlInfo, scope: Ub.E_2) {
    val message = "[${timestamp.format(Logger.dateTimeFormat, Logger.utcOffset)}] ${"ZCloudUploader: Received upload URL, key=${uploadResponse.key}, alreadyUploaded=${uploadResponse.alreadyUploaded}"}".let { msg ->
        if (Logger.handlers.isEmpty()) {
            msg
        } else {
            // Fold order matters because later handlers see the output of earlier ones.
            Logger.handlers.fold(msg) { msgAcc, messageDecorator ->
                messageDecorator.formatMessage(DebugLevel, msgAcc)
            }
        }
    }
    Logger.sinks.forEach { it.log(DebugLevel, message) }
}

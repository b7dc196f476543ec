/*
 * Reports upload progress at debug level: percent 50 with 512 of 1024 bytes reads "Upload progress
 * 50% (512/1024 bytes)", then transformers and sinks apply in order.
 */
package unnamed

import com.dalbevio.sdk.api.UploadEvent
import kotlin.time.Instant
import kotlinx.datetime.format

internal fun uploadProgressLogger(timestamp: Instant, event: UploadEvent) {
    val prefix = "[${timestamp.format(Logger.timeFormat, Logger.timeZoneOffset)}] "
    // Callers must pass a Progress event, because any other UploadEvent makes this cast throw.
    val progress = event as UploadEvent.Progress
    var message = prefix + "ZCloud raw data sync: Upload progress ${progress.percent}% (${progress.uploadedBytes}/${progress.totalBytes} bytes)"
    if (Logger.transformers.isNotEmpty()) {
        for (transformer in Logger.transformers) {
            message = transformer.transform(DebugLevel, message)
        }
    }
    for (sink in Logger.sinks) {
        sink.log(DebugLevel, message)
    }
}

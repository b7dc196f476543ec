/*
 * Emits a debug line naming the file being uploaded and its type's extension; each transformer
 * rewrites it in sequence before every sink receives the final text.
 */
package unnamed

import com.dalbevio.sdk.api.FileType
import kotlin.time.Instant
import kotlinx.datetime.format

internal fun fileUploadLogger(timestamp: Instant, fileName: String, fileType: FileType) {
    var message = "[${timestamp.format(Logger.timeFormat, Logger.timeZoneOffset)}] ZCloudUploader: Uploading file $fileName (type: ${fileType.extension})"
    if (Logger.transformers.isNotEmpty()) {
        for (transformer in Logger.transformers) {
            message = transformer.transform(DebugLevel, message)
        }
    }
    for (sink in Logger.sinks) {
        sink.log(DebugLevel, message)
    }
}

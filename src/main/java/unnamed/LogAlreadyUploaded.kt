package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

/**
 * Logs that a file has already been uploaded and the upload is completing.
 */
class LogAlreadyUploaded(
    val timestamp: Instant
) {
  operator fun invoke() {
    var message =
        "[${timestamp.format(LogDispatcher.timeFormat, LogDispatcher.offset)}] " +
            "ZCloudUploader: File already uploaded, completing"
    val interceptors = LogDispatcher.interceptors
    if (interceptors.isNotEmpty()) {
      // Interceptors chain in order before every sink logs the result at DebugLevel.
      for (interceptor in interceptors) {
        message = interceptor.intercept(DebugLevel, message)
      }
    }
    for (sink in LogDispatcher.sinks) {
      sink.log(DebugLevel, message)
    }
  }
}

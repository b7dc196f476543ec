package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

/**
 * Logs an error raised while reading from a connector.
 *
 * @property timestamp The time when the error occurred
 * @property connector The connector that encountered the error
 * @property error The error that occurred during read
 */
class LogConnectorReadError(
    val timestamp: Instant,
    val connector: FirmwareApi,
    val error: Throwable
) {
  operator fun invoke() {
    // The message is fully built before any interceptor sees it.
    var message =
        "[${timestamp.format(LogDispatcher.timeFormat, LogDispatcher.offset)}] " +
            "error reading from connector ${connector.device}: $error"
    val interceptors = LogDispatcher.interceptors
    // Interceptors run in order, each receiving the previous one's output. Sinks get only the
    // final text at ErrorLevel.
    if (interceptors.isNotEmpty()) {
      for (interceptor in interceptors) {
        message = interceptor.intercept(ErrorLevel, message)
      }
    }
    for (sink in LogDispatcher.sinks) {
      sink.log(ErrorLevel, message)
    }
  }
}

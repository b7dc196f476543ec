/*
 * Logs "start queue management" at info level with a formatted timestamp. Each interceptor may
 * rewrite the text in turn before every sink receives the final version.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

class LogQueueStart(
    val timestamp: Instant
) {
  operator fun invoke() {
    var message =
        "[${timestamp.format(LogDispatcher.timeFormat, LogDispatcher.offset)}] start queue management"
    val interceptors = LogDispatcher.interceptors
    if (interceptors.isNotEmpty()) {
      for (interceptor in interceptors) {
        message = interceptor.intercept(InfoLevel, message)
      }
    }
    for (sink in LogDispatcher.sinks) {
      sink.log(InfoLevel, message)
    }
  }
}

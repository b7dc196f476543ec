/*
 * Logs a connect event at info level: a formatted timestamp plus the device message for the
 * session's device. Each interceptor rewrites the message in turn, then every sink receives it.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

class LogConnect(
    val timestamp: Instant,
    val session: ConnectionManager
) {
  operator fun invoke() {
    var message =
        "[${timestamp.format(LogDispatcher.timeFormat, LogDispatcher.offset)}] " +
            LogDispatcher.deviceMessage(session.device.identifier, "connect")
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

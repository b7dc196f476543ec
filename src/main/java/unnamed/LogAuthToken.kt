package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

/**
 * Logs the length of the auth token being used (for debugging).
 *
 * @property token The auth token; only its length is logged
 * @property timestamp The time when the token was used
 */
class LogAuthToken(
    val timestamp: Instant,
    val token: String
) {
  operator fun invoke() {
    var message =
        "[${timestamp.format(LogDispatcher.timeFormat, LogDispatcher.offset)}] " +
            "ZCloud activity sync: Using auth token (length=" + token.length + ")"
    val interceptors = LogDispatcher.interceptors
    if (interceptors.isNotEmpty()) {
      // Interceptors chain in order, then each sink logs at DebugLevel.
      for (interceptor in interceptors) {
        message = interceptor.intercept(DebugLevel, message)
      }
    }
    for (sink in LogDispatcher.sinks) {
      sink.log(DebugLevel, message)
    }
  }
}

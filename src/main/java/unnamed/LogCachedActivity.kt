package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

/**
 * Logs a cached activity fetched for an id.
 *
 * @property timestamp The time when the activity was fetched
 * @property id The id the activity was fetched for
 * @property activity The cached activity
 */
class LogCachedActivity(
    val timestamp: Instant,
    val id: String,
    val activity: CacheActivity
) {
  operator fun invoke() {
    var message =
        "[${timestamp.format(LogDispatcher.timeFormat, LogDispatcher.offset)}] " +
            "Fetched cached activity for id $id: $activity"
    val interceptors = LogDispatcher.interceptors
    if (interceptors.isNotEmpty()) {
      // Each interceptor rewrites the previous result in order. Every sink receives the final text
      // at DebugLevel.
      for (interceptor in interceptors) {
        message = interceptor.intercept(DebugLevel, message)
      }
    }
    for (sink in LogDispatcher.sinks) {
      sink.log(DebugLevel, message)
    }
  }
}

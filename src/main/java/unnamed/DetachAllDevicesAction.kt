/*
 * Builds a log line that stamps the detach message with a formatted UTC time, passes it through
 * every interceptor in turn, then writes the final text at INFO to each log sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

public class DetachAllDevicesAction(val timestamp: Instant, val devices: List<*>) :
    suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    var message =
        "[${timestamp.format(dateTimeFormat, utcOffset)}] ${labelValue(devices, "Detaching all devices")}"
    val level = LogLevel.INFO
    // Interceptors may rewrite the message before it reaches the sinks.
    if (interceptors.isNotEmpty()) {
      for (interceptor in interceptors) {
        // Each interceptor receives the previous one's output, so their order shapes the text that
        // reaches the sinks.
        message = interceptor.intercept(level, message)
      }
    }
    for (sink in logSinks) {
      sink.write(level, message)
    }
  }
}

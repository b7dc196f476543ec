/*
 * Formats an error-level line that reports a device registration timeout together with the given
 * detail. Each interceptor may rewrite the line in order, and the result is then written to every
 * sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class RegistrationTimeoutLogger(
    val timestamp: Instant,
    val message: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val detail = message
        var text = buildString {
            append("[")
            append(timestamp.format(dateTimeFormat, utcOffset))
            append("] ")
            append(detail.labelValue("Timeout waiting for device registration"))
        }

        for (interceptor in interceptors) {
            text = interceptor.intercept(ErrorLevel, text)
        }
        for (sink in sinks) {
            sink.write(ErrorLevel, text)
        }
    }
}

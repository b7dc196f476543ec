/*
 * Formats an error-level log line with the timestamp and the HTTP status code of a failed
 * device-to-user link. It runs the line through each interceptor in turn, then hands the result to
 * every sink.
 */
package unnamed

import io.ktor.http.HttpStatusCode
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class LinkFailureLogger(
    val timestamp: Instant,
    val statusCode: HttpStatusCode,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var message = buildString {
            append("[")
            append(timestamp.format(dateTimeFormat, utcOffset))
            append("] ")
            append("AcmeNet link device to user failed: HTTP ${statusCode.value}")
        }

        for (interceptor in interceptors) {
            message = interceptor.intercept(ErrorLevel, message)
        }
        for (sink in sinks) {
            sink.write(ErrorLevel, message)
        }
    }
}

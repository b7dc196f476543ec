/*
 * Builds a fixed debug message reporting a successful, cached authentication, stamped with the
 * instant captured at construction. The message runs through every registered interceptor, and the
 * result is written to every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class AuthSuccessLogger(
    private val timestamp: Instant,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        var message = "[" + timestamp.format(Logger.dateTimeFormat, Logger.utcOffset) +
            "] ZCloudTokenProvider: Authentication successful, token cached"
        val interceptors = Logger.interceptors
        val level = LogLevel.Debug

        // Interceptors may rewrite the message before it reaches the sinks.
        if (interceptors.isNotEmpty()) {
            // Each interceptor receives the previous one's output, so list order decides the final
            // text.
            for (interceptor in interceptors) {
                message = interceptor.intercept(level, message)
            }
        }
        for (sink in Logger.sinks) {
            sink.write(level, message)
        }
    }
}

/*
 * Builds one error line saying the auth response lacks a token, prefixed with the given time in
 * Logger's format and offset. It passes the line through every Logger transformer, then hands the
 * result to each sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

/**
 * Logs a missing authentication token, stamped with the given time.
 */
class AuthTokenLogger(val timestamp: Instant) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var message = "[" + timestamp.format(Logger.format, Logger.offset) +
            "] ZCloudTokenProvider: Authentication response missing token"
        val severity = Severity.ERROR
        if (Logger.transformers.isNotEmpty()) {
            for (transformer in Logger.transformers) {
                // Each transformer receives the previous one's output, so their order shapes the
                // final text.
                message = transformer.transform(severity, message)
            }
        }
        for (sink in Logger.sinks) {
            sink.log(severity, message)
        }
    }
}

/*
 * Reports at warn level that the fallback host also failed, naming host b and the failure's
 * message. It uses the timestamp captured at construction, not run time, and passes the text
 * through every transformer in order before writing it to each sink.
 */
package unnamed

import io.ktor.http.N_2
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

internal class FallbackDomainLogger(
    private val timestamp: Instant,
    private val fallbackHost: N_2,
    private val failure: Throwable
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var message = "[${timestamp.format(Logger.timestampFormat, Logger.utcOffset)}] " +
                "FallbackDomain: Fallback host '${fallbackHost.b}' also failed: ${failure.message}"
        for (transformer in Logger.transformers) {
            message = transformer.transform(WarnLevel, message)
        }
        for (sink in Logger.sinks) {
            sink.write(WarnLevel, message)
        }
    }
}

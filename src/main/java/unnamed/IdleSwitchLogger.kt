/*
 * Logs a debug line saying the given tag has been idle and is switching to long polling. It is
 * stamped with the instant captured at construction, then intercepted and written to each sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class IdleSwitchLogger(
    private val timestamp: Instant,
    private val idleMillis: Long,
    private val tag: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // With idleMillis 1500 the text reads Idle for 1500ms, switching to long polling, wrapped
        // by Logger.tagged before the timestamp prefix.
        var rendered = "[" + timestamp.format(Logger.dateTimeFormat, Logger.utcOffset) + "] " +
            Logger.tagged(tag, "⏳ Idle for ${idleMillis}ms, switching to long polling")
        val interceptors = Logger.interceptors
        val level = LogLevel.Debug

        // Interceptors may rewrite the message before it reaches the sinks.
        if (interceptors.isNotEmpty()) {
            for (interceptor in interceptors) {
                rendered = interceptor.intercept(level, rendered)
            }
        }
        for (sink in Logger.sinks) {
            sink.write(level, rendered)
        }
    }
}

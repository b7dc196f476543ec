/*
 * Emits a fixed info-level line saying the reconnection strategy is not active. The line is
 * stamped with the formatted timestamp, rewritten by each Logger2 interceptor in turn and written
 * to every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

class ReconnectionInactiveLogger(
    val timestamp: Instant,
) : suspend (Ub.E_2) -> Unit {
    override suspend fun invoke(scope: Ub.E_2) {
        var str = StringBuilder()
            .append("[")
            .append(timestamp.format(Logger2.timeFormat, Logger2.offset))
            .append("] ")
            .append("Reconnection strategy is not active")
            .toString()
        val interceptors = Logger2.interceptors
        // Info rather than debug, unlike the cache and DFU messages.
        val level = InfoLevel
        // Interceptors may rewrite the message before it reaches the sinks.
        if (interceptors.isNotEmpty()) {
            for (interceptor in interceptors) {
                // Each interceptor works on the text the previous one returned.
                str = interceptor.intercept(level, str)
            }
        }
        for (sink in Logger2.sinks) {
            sink.write(level, str)
        }
    }
}

/*
 * Builds a debug-level log line reporting a received DFU update check response, with its
 * updatable, version and unsupported values. The line is run through Logger2's interceptors in
 * order and written to every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

class DfuUpdateResponseLogger(
    val timestamp: Instant,
    val response: CheckUpdateResponse,
) : suspend (Ub.E_2) -> Unit {
    override suspend fun invoke(scope: Ub.E_2) {
        // The three response values are embedded in the text exactly as their toString gives them.
        var str = StringBuilder()
            .append("[")
            .append(timestamp.format(Logger2.timeFormat, Logger2.offset))
            .append("] ")
            .append(
                "ZCloud DFU: Received update response - updatable=${response.updatable}, version=${response.version}, unsupported=${response.unsupported}"
            )
            .toString()
        val interceptors = Logger2.interceptors
        val level = DebugLevel
        // Interceptors may rewrite the message before it reaches the sinks.
        if (interceptors.isNotEmpty()) {
            for (interceptor in interceptors) {
                // Each interceptor rewrites the output of the one before it.
                str = interceptor.intercept(level, str)
            }
        }
        for (sink in Logger2.sinks) {
            sink.write(level, str)
        }
    }
}

/*
 * Builds one debug-level log line reporting a cache hit on a ClassFilter for a device, then routes
 * it through Logger2. The text starts with the timestamp in brackets, formatted with Logger2's
 * shared format and offset. It then passes through every interceptor in list order and is written
 * to each sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

class CacheHitLogger(
    val timestamp: Instant,
    val cache: ClassFilter,
    val device: ModularDevice,
    val entries: List<Pair<String, Any?>>,
) : suspend (Ub.E_2) -> Unit {
    override suspend fun invoke(scope: Ub.E_2) {
        // If cache is an anonymous object, simpleName is null and the text reads "cache hit for
        // null".
        var str = StringBuilder()
            .append("[")
            .append(timestamp.format(Logger2.timeFormat, Logger2.offset))
            .append("] ")
            .append(
                Logger2.labelValue(
                    entries,
                    Logger2.prefixWith(device.id(), "cache hit for ${cache::class.simpleName}")
                )
            )
            .toString()
        val interceptors = Logger2.interceptors
        val level = DebugLevel
        // Interceptors may rewrite the message before it reaches the sinks.
        if (interceptors.isNotEmpty()) {
            for (interceptor in interceptors) {
                // Each interceptor receives the previous one's output, so reordering the list can
                // change the final text.
                str = interceptor.intercept(level, str)
            }
        }
        for (sink in Logger2.sinks) {
            sink.write(level, str)
        }
    }
}

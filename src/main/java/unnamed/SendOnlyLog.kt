/*
 * Logs at debug level that a request goes only to one device side, with a bracketed timestamp,
 * then lets each interceptor rewrite the line and writes it to every sink.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlinx.datetime.format
import kotlin.time.Instant

fun sendOnlyLog(now: kotlin.time.Instant, side: DeviceSide) {
    val builder = StringBuilder("[")
    // The side appears through its toString, so the text follows however DeviceSide prints itself.
    var line = builder.append(now.format(Logger2.timestampFormat, Logger2.offset)).append("] ")
        .append("↪ Send request only to: $side").toString()
    val interceptors = Logger2.interceptors
    val level = DebugLevel
    // Interceptors may rewrite the line before it reaches the sinks.
    if (interceptors.isNotEmpty()) {
        for (interceptor in interceptors) {
            line = interceptor.intercept(level, line)
        }
    }
    for (sink in Logger2.sinks) {
        sink.log(level, line)
    }
}

/*
 * Builds one debug-level line with a bracketed timestamp and the AdaptiveClock's slope, offset,
 * effN, lastX and lastY, lets each Logger2 interceptor rewrite it in turn, then hands the result
 * to every sink.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlinx.datetime.format
import kotlin.time.Instant

fun alignmentUpdateLog(now: kotlin.time.Instant, state: AdaptiveClock) {
    val builder = StringBuilder("[")
    builder.append(now.format(Logger2.timestampFormat, Logger2.offset)).append("] ")
    var line = builder.append(
        "🕒 Updated alignment: slope=${state.slope}, offset=${state.offset}, effN=${state.effN}, lastX=${state.lastX}, lastY=${state.lastY}"
    ).toString()
    val interceptors = Logger2.interceptors
    val level = DebugLevel
    // Interceptors may rewrite the line before it reaches the sinks.
    if (interceptors.isNotEmpty()) {
        for (interceptor in interceptors) {
            // Each interceptor gets the previous one's output, so the order of
            // Logger2.interceptors decides the final text.
            line = interceptor.intercept(level, line)
        }
    }
    for (sink in Logger2.sinks) {
        sink.log(level, line)
    }
}

/*
 * Logs at info level how long a named sequence took in whole milliseconds, adding an average per
 * part when the work was split into more than one chunk, then runs interceptors and sinks.
 */
package unnamed

import kotlinx.datetime.format
import kotlin.time.Duration
import kotlin.time.Instant

fun timingLog(now: kotlin.time.Instant, sequence: String, execution: Duration, chunkCount: Long) {
    val builder = StringBuilder("[")
    builder.append(now.format(Logger2.timestampFormat, Logger2.offset)).append("] ")
    val msDuration = execution.inWholeMilliseconds
    // Integer division truncates, so 1000 ms over 3 chunks gives " (333ms/part)"; a count of 1 or
    // less adds no suffix, which also avoids dividing by zero.
    val timeSuffix = if (chunkCount > 1) " (${execution.inWholeMilliseconds / chunkCount}ms/part)"
    else ""

    var line = builder.append("$sequence took: ${msDuration}ms$timeSuffix").toString()
    val interceptors = Logger2.interceptors
    val level = InfoLevel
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

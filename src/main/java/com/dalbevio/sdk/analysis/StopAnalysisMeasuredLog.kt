/*
 * Logs how long a named step took, in whole milliseconds, and adds a per-part average when more
 * than one part was processed. The text is appended to the builder that the F_2 calls prepare,
 * then intercepted and sent to every sink.
 */
package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import kotlin.time.Duration
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.interceptors
import unnamed.sinks
import unnamed.timeFormat
import unnamed.timeZone

private class StopAnalysisMeasuredLog(
    private val now: Instant,
    private val level: LogLevel,
    private val name: String,
    private val time: Duration,
    private val parts: Long,
) {
    fun log(result: Any?) {
        val builder = F_2.r(result, "[")
        F_2.z(now, timeZone, timeFormat, builder, "] ")
        var message = builder
            .append(
                "$name took: ${time.inWholeMilliseconds}ms" +
                    if (parts > 1L) " (${time.inWholeMilliseconds / parts}ms/part)" else ""
            )
            .toString()
        // Interceptors may rewrite the message before it reaches the sinks.
        if (interceptors.isNotEmpty()) {
            for (interceptor in interceptors) {
                message = interceptor.intercept(level, message)
            }
        }
        sinks.forEach { sink -> sink.log(level, message) }
    }
}

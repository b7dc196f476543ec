/*
 * Turns a failed activity start into one log line. labelValue's text for e is appended to the
 * builder that the F_2 calls prepare from result and now. The shared interceptors and then the
 * sinks receive the line at the stored level.
 */
package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.interceptors
import unnamed.labelValue
import unnamed.sinks
import unnamed.timeFormat
import unnamed.timeZone

private class StartAnalysisFailureLog(
    private val now: Instant,
    private val level: LogLevel,
    private val e: Throwable,
) {
    fun log(result: Any?) {
        val builder = F_2.r(result, "[")
        F_2.z(now, timeZone, timeFormat, builder, "] ")
        var message = builder
            .append(labelValue(e, "Failed to start activity"))
            .toString()
        // Interceptors may rewrite the message before it reaches the sinks.
        if (interceptors.isNotEmpty()) {
            for (interceptor in interceptors) {
                // Each interceptor receives the previous interceptor's output, so list order
                // decides the final text; an empty list leaves the message unchanged.
                message = interceptor.intercept(level, message)
            }
        }
        sinks.forEach { sink -> sink.log(level, message) }
    }
}

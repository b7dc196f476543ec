/*
 * Logs when an analysis started. After the F_2 calls prepare a builder, F_2.n takes the fixed
 * text, the formatted startTimestamp and that builder, and returns the message. The message then
 * passes through the shared interceptors and reaches every sink at the stored level.
 */
package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Timestamp
import unnamed.formatDefault
import unnamed.interceptors
import unnamed.sinks
import unnamed.timeFormat
import unnamed.timeZone

private class StartAnalysisTimestampLog(
    private val now: Instant,
    private val level: LogLevel,
    private val startTimestamp: Timestamp,
) {
    fun log(result: Any?) {
        val builder = F_2.r(result, "[")
        F_2.z(now, timeZone, timeFormat, builder, "] ")
        var message = F_2.n("Analysis started at ", startTimestamp.formatDefault(7), builder, "")
        // Interceptors may rewrite the message before it reaches the sinks.
        if (interceptors.isNotEmpty()) {
            for (interceptor in interceptors) {
                message = interceptor.intercept(level, message)
            }
        }
        // Sinks see only the text left after all interceptors have run.
        sinks.forEach { sink -> sink.log(level, message) }
    }
}

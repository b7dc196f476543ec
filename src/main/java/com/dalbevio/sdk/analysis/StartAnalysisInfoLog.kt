/*
 * Logs the start of an analysis together with its module identifier. The labelled text is appended
 * to the builder that the F_2 calls prepare. Interceptors rewrite the string in order, and each
 * sink gets the result at the stored level.
 */
package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.formatLabel
import unnamed.interceptors
import unnamed.sinks
import unnamed.timeFormat
import unnamed.timeZone

private class StartAnalysisInfoLog(
    private val now: Instant,
    private val level: LogLevel,
    private val analysis: MobilityAnalysis,
) {
    fun log(result: Any?) {
        val builder = F_2.r(result, "[")
        F_2.z(now, timeZone, timeFormat, builder, "] ")
        // With identifier A1, the text handed to formatLabel becomes "start startAnalysis with:
        // deviceId=A1", because "start " is prefixed again below.
        val text = "startAnalysis with: deviceId=" + analysis.environment.moduleDescriptor.identifier
        var message = builder
            .append(("start " + text).formatLabel("#"))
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

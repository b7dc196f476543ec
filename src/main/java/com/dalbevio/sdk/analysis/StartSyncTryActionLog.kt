/*
 * Logs an exception caught during a sync attempt. An optional bracketed name is prefixed to fixed
 * text, and DfuUtils.appendThrowable receives that text with e and the builder that the F_2 calls
 * prepare. Its return value passes through the interceptors to every sink.
 */
package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import com.dalbevio.dfu.DfuUtils
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.interceptors
import unnamed.sinks
import unnamed.timeFormat
import unnamed.timeZone

private class StartSyncTryActionLog(
    private val now: Instant,
    private val level: LogLevel,
    private val name: String?,
    private val e: Throwable,
) {
    fun log(result: Any?) {
        val builder = F_2.r(result, "[")
        F_2.z(now, timeZone, timeFormat, builder, "] ")
        var message = DfuUtils.appendThrowable(
            (if (name.isNullOrBlank()) "" else "[$name]") + " Exception caught",
            e,
            builder,
            ""
        )
        // Interceptors may rewrite the message before it reaches the sinks.
        if (interceptors.isNotEmpty()) {
            for (interceptor in interceptors) {
                message = interceptor.intercept(level, message)
            }
        }
        sinks.forEach { sink -> sink.log(level, message) }
    }
}

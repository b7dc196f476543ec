/*
 * Logs a failed connection attempt: the throwable is merged into the message, DfuUtils formats it
 * with the device and the prefix builder, and the result then reaches the interceptors and
 * writers.
 */
package com.dalbevio.dfu.ext

import androidx.camera.camera2.internal.F_2
import com.dalbevio.dfu.DfuUtils
import com.dalbevio.sdk.core.device.Device
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger2

// Builds the timestamped line, runs it through the interceptors and hands it to every writer.
internal fun Device.connectWarning(now: Instant, level: LogLevel, e: Throwable) {
    val builder = StringBuilder("[")
    F_2.z(now, Logger2.timeZone, Logger2.timeFormat, builder, "] ")
    val message = Logger2.messageWithThrowable("Failed to connect to device", e)
    var text = DfuUtils.formatDeviceMessage(this, message, builder, "")
    val interceptors = Logger2.interceptors
    if (interceptors.isNotEmpty()) {
        for (interceptor in interceptors) {
            // Each interceptor receives the previous one's output, so list order decides the final
            // text; the level is never used to drop the line.
            text = interceptor.intercept(level, text)
        }
    }
    for (writer in Logger2.writers) {
        writer.write(level, text)
    }
}

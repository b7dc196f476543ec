/*
 * Logs a fixed notice that the device is being checked for being stuck in DFU mode; the check
 * itself does not run in this function.
 */
package com.dalbevio.dfu.ext

import androidx.camera.camera2.internal.F_2
import com.dalbevio.dfu.DfuUtils
import com.dalbevio.sdk.core.device.Device
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger2

// Builds the timestamped line, runs it through the interceptors and hands it to every writer.
internal fun Device.stuckInDfuDebug(now: Instant, level: LogLevel) {
    val builder = StringBuilder("[")
    F_2.z(now, Logger2.timeZone, Logger2.timeFormat, builder, "] ")
    var text = DfuUtils.formatDeviceMessage(this, "Checking if device is stuck in DFU mode", builder, "")
    val interceptors = Logger2.interceptors
    if (interceptors.isNotEmpty()) {
        for (interceptor in interceptors) {
            text = interceptor.intercept(level, text)
        }
    }
    // The level reaches the interceptors and writers exactly as given; nothing here drops the line
    // because of its level.
    for (writer in Logger2.writers) {
        writer.write(level, text)
    }
}

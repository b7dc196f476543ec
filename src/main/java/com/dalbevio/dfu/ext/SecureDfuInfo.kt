/*
 * Logs that Secure DFU is unsupported because the device has no DFU Control Point, formatting the
 * fixed text against the device before the interceptors and writers see it.
 */
package com.dalbevio.dfu.ext

import androidx.camera.camera2.internal.F_2
import com.dalbevio.dfu.DfuUtils
import com.dalbevio.sdk.core.device.Device
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger2

// Builds the timestamped line, runs it through the interceptors and hands it to every writer.
internal fun Device.secureDfuInfo(now: Instant, level: LogLevel) {
    val builder = StringBuilder("[")
    F_2.z(now, Logger2.timeZone, Logger2.timeFormat, builder, "] ")
    // No throwable is attached here, so only the device, the prefix and formatDeviceMessage vary
    // the output between calls.
    var text = DfuUtils.formatDeviceMessage(
        this,
        "Secure DFU not supported, DFU Control Point not found",
        builder,
        ""
    )
    val interceptors = Logger2.interceptors
    if (interceptors.isNotEmpty()) {
        for (interceptor in interceptors) {
            text = interceptor.intercept(level, text)
        }
    }
    for (writer in Logger2.writers) {
        writer.write(level, text)
    }
}

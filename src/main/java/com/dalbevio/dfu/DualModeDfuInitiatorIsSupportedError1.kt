/*
 * Returns a suspend block that logs the error raised when dual mode support is checked on a device
 * that is not connected. The device is added through LogFormat.deviceMessage, after the bracketed
 * timestamp.
 */
package com.dalbevio.dfu

import androidx.camera.camera2.internal.F_2
import com.dalbevio.sdk.core.device.Device
import kotlin.time.Instant
import scope.TaskScope
import unnamed.LogLevel
import unnamed.Logging

// Error entry written when dual mode DFU support is checked on a disconnected device.
internal fun dualModeDfuInitiatorIsSupportedError1(
    now: Instant,
    level: LogLevel,
    device: Device
): suspend TaskScope.() -> Unit = {
    val builder = StringBuilder("[")
    F_2.z(now, Logging.timeZone, Logging.timeFormat, builder, "] ")
    var message = LogFormat.deviceMessage(
        device,
        "Device is not connected, cannot check if dual mode DFU is supported",
        builder,
        ""
    )
    val transforms = Logging.transforms
    if (transforms.isNotEmpty()) {
        for (transform in transforms) {
            // The level goes to every transform, so a transform can treat this entry differently
            // from debug entries with the same text.
            message = transform.transform(level, message)
        }
    }
    for (sink in Logging.sinks) {
        sink.log(level, message)
    }
}

/*
 * Returns a suspend block that builds a bracketed, device-tagged message and runs it through the
 * shared transforms before handing it to the sinks.
 */
package com.dalbevio.dfu

import androidx.camera.camera2.internal.F_2
import com.dalbevio.sdk.core.device.Device
import kotlin.time.Instant
import scope.TaskScope
import unnamed.LogLevel
import unnamed.Logging

// Debug entry written once the dual mode DFU has been initiated.
internal fun dualModeDfuInitiatorInitiateDebug2(
    now: Instant,
    level: LogLevel,
    device: Device
): suspend TaskScope.() -> Unit = {
    val builder = StringBuilder("[")
    F_2.z(now, Logging.timeZone, Logging.timeFormat, builder, "] ")
    var message = LogFormat.deviceMessage(device, "DFU initiated in dual mode", builder, "")
    val transforms = Logging.transforms
    if (transforms.isNotEmpty()) {
        for (transform in transforms) {
            message = transform.transform(level, message)
        }
    }
    for (sink in Logging.sinks) {
        // Every sink gets the same fully transformed string; if no sinks are registered, the text
        // is built but never written.
        sink.log(level, message)
    }
}

/*
 * Returns a suspend block that logs a debug entry listing the DFU targets, with the Set rendered
 * through its toString. The block uses the captured now, so the stamp is the time the block was
 * created, not when it runs.
 */
package com.dalbevio.dfu

import androidx.camera.camera2.internal.F_2
import com.dalbevio.sdk.core.device.Device
import kotlin.time.Instant
import scope.TaskScope
import unnamed.LogLevel
import unnamed.Logging

// Debug entry written when a dual mode DFU is started for the given targets.
internal fun dualModeDfuInitiatorInitiateDebug1(
    now: Instant,
    level: LogLevel,
    targets: Set<*>,
    device: Device
): suspend TaskScope.() -> Unit = {
    val builder = StringBuilder("[")
    F_2.z(now, Logging.timeZone, Logging.timeFormat, builder, "] ")
    val text = "Initiating DFU in dual mode for targets: $targets"
    var message = LogFormat.deviceMessage(device, text, builder, "")
    val transforms = Logging.transforms
    if (transforms.isNotEmpty()) {
        for (transform in transforms) {
            // Each transform gets the previous one's output, so the order in Logging.transforms
            // decides the final text.
            message = transform.transform(level, message)
        }
    }
    for (sink in Logging.sinks) {
        sink.log(level, message)
    }
}

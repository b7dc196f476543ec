/*
 * Returns a suspend block that logs an exception caught while waiting, prefixed with "[name]" only
 * when name is neither null nor blank. Otherwise it builds the same text as the retry variant.
 */
package com.dalbevio.dfu

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import scope.TaskScope
import unnamed.LogLevel
import unnamed.Logging

// Entry for an exception caught while waiting, tagged with the optional operation name.
internal fun dualModeDfuInitiatorInitiateWaitFor3(
    now: Instant,
    level: LogLevel,
    name: String?,
    error: Throwable
): suspend TaskScope.() -> Unit = {
    val builder = StringBuilder("[")
    F_2.z(now, Logging.timeZone, Logging.timeFormat, builder, "] ")
    val prefix = if (!name.isNullOrBlank()) "[$name]" else ""
    var message = LogFormat.errorMessage("$prefix Exception caught", error, builder, "")
    val transforms = Logging.transforms
    if (transforms.isNotEmpty()) {
        for (transform in transforms) {
            message = transform.transform(level, message)
        }
    }
    for (sink in Logging.sinks) {
        // Sinks are visited in the order Logging.sinks gives them, and each receives the message
        // once.
        sink.log(level, message)
    }
}

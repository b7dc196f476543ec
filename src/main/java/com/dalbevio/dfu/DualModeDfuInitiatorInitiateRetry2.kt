/*
 * Returns a suspend block that logs a failed attempt, such as "Attempt 3 failed" for attempt 3.
 * Unlike its siblings, it passes the text and cause to Logging.withError and appends the result to
 * the timestamped builder itself.
 */
package com.dalbevio.dfu

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import scope.TaskScope
import unnamed.LogLevel
import unnamed.Logging

// Entry for a failed retry attempt together with its cause.
internal fun dualModeDfuInitiatorInitiateRetry2(
    now: Instant,
    level: LogLevel,
    attempt: Int,
    e: Throwable
): suspend TaskScope.() -> Unit = {
    val builder = StringBuilder("[")
    F_2.z(now, Logging.timeZone, Logging.timeFormat, builder, "] ")
    val text = "Attempt $attempt failed"
    var message = builder.append(Logging.withError(e, text)).toString()
    val transforms = Logging.transforms
    if (transforms.isNotEmpty()) {
        for (transform in transforms) {
            message = transform.transform(level, message)
        }
    }
    for (sink in Logging.sinks) {
        // The level is handed to each sink unchanged, so a sink decides for itself whether the
        // entry is shown.
        sink.log(level, message)
    }
}

package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import com.dalbevio.dfu.DfuUtils
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger2

/**
 * Emits the exception-caught message for an error while running an action.
 */
internal fun logTryActionException(
    now: Instant,
    level: LogLevel,
    context: String?,
    e: Throwable,
) {
    val builder = StringBuilder("[")
    F_2.z(now, Logger2.timestampFormat, Logger2.timeZone, builder, "] ")
    // A null or blank context gives an empty prefix, so the message then starts with a space, "
    // Exception caught".
    val prefix = if (!context.isNullOrBlank()) "[$context]" else ""
    var message = DfuUtils.appendThrowable("$prefix Exception caught", e, builder, "")
    // Registered transforms may rewrite the message before every sink receives it.
    val transforms = Logger2.transforms
    if (transforms.isNotEmpty()) {
        for (transform in transforms) {
            message = transform.transform(level, message)
        }
    }
    for (sink in Logger2.sinks) {
        sink.write(level, message)
    }
}

/*
 * Behaves exactly like logMeasuredDuration1: logs a named operation's whole-millisecond duration
 * with an optional per-part average. It then applies every transformer in order before each writer
 * receives the line.
 */
package com.dalbevio.dfu.ext

import androidx.camera.camera2.internal.F_2
import kotlin.time.Duration
import kotlin.time.Instant
import text.LogStrings
import unnamed.LogLevel
import unnamed.Logger

public fun logMeasuredDuration2(
    now: Instant,
    level: LogLevel,
    name: String,
    time: Duration,
    parts: Long
) {
    val builder = F_2.r(Unit, "[")
    F_2.z(now, Logger.timeZone, Logger.timestampFormat, builder, "] ")

    // Any parts value of 1 or less yields no suffix and avoids dividing by zero.
    val partsText = if (parts <= 1) {
        ""
    } else {
        // Truncating division: 250 ms over 4 parts gives 62, not 62.5.
        val perItem = time.inWholeMilliseconds / parts
        LogStrings.formatPart(perItem, " (", "ms/part)")
    }

    builder.append(name)
    builder.append(" took: ")
    // The total is truncated to whole milliseconds before it is appended.
    builder.append(time.inWholeMilliseconds)
    builder.append("ms")
    builder.append(partsText)

    var message = builder.toString()
    // Every registered transformer may rewrite the message before it reaches the writers
    val transformers = Logger.transformers
    if (!transformers.isEmpty()) {
        for (transformer in transformers) {
            message = transformer.transform(level, message)
        }
    }
    for (writer in Logger.writers) {
        writer.write(level, message)
    }
}

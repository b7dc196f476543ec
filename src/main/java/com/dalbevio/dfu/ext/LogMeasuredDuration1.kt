/*
 * Logs how long a named operation took in whole milliseconds, adding a per-part average when more
 * than one part was counted. The line then goes through the transformers in order and is written
 * to every writer.
 */
package com.dalbevio.dfu.ext

import androidx.camera.camera2.internal.F_2
import kotlin.time.Duration
import kotlin.time.Instant
import text.LogStrings
import unnamed.LogLevel
import unnamed.Logger

public fun logMeasuredDuration1(
    now: Instant,
    level: LogLevel,
    name: String,
    time: Duration,
    parts: Long
) {
    val builder = F_2.r(Unit, "[")
    F_2.z(now, Logger.timeZone, Logger.timestampFormat, builder, "] ")

    // Zero, negative or single part counts skip the average, which also keeps the division below
    // from dividing by zero.
    val partsText = if (parts <= 1) {
        ""
    } else {
        // Integer division truncates, so 1000 ms over 3 parts gives 333.
        val perItem = time.inWholeMilliseconds / parts
        LogStrings.formatPart(perItem, " (", "ms/part)")
    }

    builder.append(name)
    builder.append(" took: ")
    // Sub-millisecond remainders are dropped, so 1.9 ms prints as 1ms.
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

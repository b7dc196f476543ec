/*
 * Builds one log line from a timestamp prefix and a found-count summary. It passes the line
 * through each registered transformer in order, then hands the final text to every writer at the
 * given level.
 */
package com.dalbevio.dfu.ext

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import text.LogStrings
import unnamed.LogLevel
import unnamed.Logger

public fun logFoundCount(
    now: Instant,
    level: LogLevel,
    found: List<*>,
    size: Int
) {
    val builder = F_2.r(Unit, "[")
    F_2.z(now, Logger.timeZone, Logger.timestampFormat, builder, "] ")

    // Only found.size is used from the list, alongside size; the list's elements are never read.
    val count = LogStrings.formatCount(
        found.size,
        size,
        "Found ",
        "/",
        " matching items"
    )

    builder.append(count)

    var message = builder.toString()
    // Every registered transformer may rewrite the message before it reaches the writers
    val transformers = Logger.transformers
    if (!transformers.isEmpty()) {
        for (transformer in transformers) {
            message = transformer.transform(level, message)
        }
    }
    // Writers receive the transformed text, not the original, and with no writers nothing is
    // output.
    for (writer in Logger.writers) {
        writer.write(level, message)
    }
}

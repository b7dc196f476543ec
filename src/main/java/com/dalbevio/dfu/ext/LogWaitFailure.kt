/*
 * Logs a failure raised while waiting for a device to come online, labelling the error text for
 * the scanner. Each transformer rewrites the line in order, and then every writer receives the
 * result.
 */
package com.dalbevio.dfu.ext

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger

public fun logWaitFailure(
    now: Instant,
    level: LogLevel,
    e: Throwable
) {
    val builder = F_2.r(Unit, "[")
    F_2.z(now, Logger.timeZone, Logger.timestampFormat, builder, "] ")

    // The throwable enters the message only through Logger.formatError, whose result
    // Logger.prefixWith wraps with the scanner label.
    builder.append(
        Logger.prefixWith(
            "DFU Scanner",
            Logger.formatError("Failed while waiting for device to be online", e)
        )
    )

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

/*
 * Logs a timestamped "Failed to sync analysis data" line, labelled with the throwable through
 * Logger.labelValue. The line is folded through Logger filters and sent to every sink.
 */
package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger

internal fun logSyncFailure(
    timestamp: Instant,
    level: LogLevel,
    throwable: Throwable
) {
    val message = buildString {
        append("[")
        F_2.z(timestamp, Logger.utcOffset, Logger.timestampFormat, this, "] ")
        append(Logger.labelValue(throwable, "Failed to sync analysis data"))
    }

    val filtered = if (Logger.filters.isEmpty()) {
        message
    } else {
        Logger.filters.fold(message) { current, filter ->
            filter.formatMessage(level, current)
        }
    }

    Logger.sinks.forEach { sink ->
        sink.log(level, filtered)
    }
}

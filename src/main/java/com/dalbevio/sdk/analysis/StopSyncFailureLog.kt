/*
 * Formats a timestamped exception record for a failed stop of the analysis data sync, passes it
 * through Logger filters and hands the result to every sink.
 */
package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import com.dalbevio.dfu.DfuUtils
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger

/**
 * Logs an exception caught while stopping the analysis data sync.
 */
internal fun logStopSyncFailure(
    timestamp: Instant,
    level: LogLevel,
    tag: String?,
    throwable: Throwable
) {
    val prefix = StringBuilder("[")
    F_2.z(timestamp, Logger.utcOffset, Logger.timestampFormat, prefix, "] ")

    // A null or blank tag gives an empty tag part, so the base message becomes " Exception caught"
    // with a leading space.
    val tagPart = if (tag.isNullOrBlank()) "" else "[$tag]"
    val baseMessage = "$tagPart Exception caught"
    val message = DfuUtils.appendThrowable(baseMessage, throwable, prefix, "")

    val filtered = if (Logger.filters.isEmpty()) {
        message
    } else {
        // Each filter gets the previous filter's output, in list order.
        Logger.filters.fold(message) { current, filter ->
            filter.formatMessage(level, current)
        }
    }

    Logger.sinks.forEach { sink ->
        sink.log(level, filtered)
    }
}

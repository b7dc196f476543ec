/*
 * Builds a timestamped "Stopping analysis data sync" line tagged with the analysis session
 * reference, runs it through Logger filters in order and sends it to each sink.
 */
package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger

/**
 * Logs that the analysis data sync is being stopped.
 */
internal fun logStopSyncStart(
    timestamp: Instant,
    level: LogLevel,
    analysis: MobilityAnalysis
) {
    val message = buildString {
        append("[")
        F_2.z(timestamp, Logger.utcOffset, Logger.timestampFormat, this, "] ")
        // The bracketed timestamp comes first, followed by the text from prefixWith.
        append(Logger.prefixWith(analysis.sessionRef, "Stopping analysis data sync"))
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

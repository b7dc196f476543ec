/*
 * Builds a log line reporting that the activity could not be stopped during cancelAnalysis. It
 * runs that line through each Logger filter in order and writes the result to each Logger sink at
 * the level given at construction.
 */
package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import unnamed.LogLevel
import unnamed.Logger

internal class CancelAnalysisFailureLog(
    private val now: Instant,
    private val level: LogLevel,
    private val e: Throwable,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var message = buildString {
            append("[")
            F_2.z(now, Logger.utcTimestampFormat, Logger.utcOffset, this, "] ")
            // Logger.labelValue combines the throwable with the fixed text, and the result is
            // appended after the bracketed prefix.
            append(Logger.labelValue(e, "Failed to stop activity during cancelAnalysis"))
        }
        // Each filter may rewrite the message before it reaches the sinks.
        val filters = Logger.filters
        if (filters.isNotEmpty()) {
            for (filter in filters) {
                message = filter.process(level, message)
            }
        }
        for (sink in Logger.sinks) {
            sink.write(level, message)
        }
    }
}

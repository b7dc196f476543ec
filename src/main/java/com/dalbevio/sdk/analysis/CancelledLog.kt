/*
 * Logs that the analysis was cancelled for one device, using the same prefix, filter chain and
 * sink loop as CancelStartedLog but with different fixed text.
 */
package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import unnamed.LogLevel
import unnamed.Logger

internal class CancelledLog(
    private val now: Instant,
    private val level: LogLevel,
    private val analysis: MobilityAnalysis,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var message = buildString {
            append("[")
            F_2.z(now, Logger.utcTimestampFormat, Logger.utcOffset, this, "] ")
            append("Analysis cancelled for deviceId=")
                .append(analysis.environment.moduleDescriptor.identifier)
        }
        // Each filter may rewrite the message before it reaches the sinks.
        val filters = Logger.filters
        if (filters.isNotEmpty()) {
            for (filter in filters) {
                message = filter.process(level, message)
            }
        }
        // Sinks receive the filtered text, not the original. Every sink gets the same string at
        // the same level, in the order Logger.sinks lists them.
        for (sink in Logger.sinks) {
            sink.write(level, message)
        }
    }
}

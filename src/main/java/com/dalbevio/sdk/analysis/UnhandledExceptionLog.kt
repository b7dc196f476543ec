/*
 * Logs an exception that escaped the MobilityAnalysis coroutine scope, under a fixed label, and
 * sends the filtered line to every Logger sink. UncaughtErrorLogger takes an argument list that
 * includes a continuation, and from the time, level and exception it builds the same block.
 */
package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import unnamed.LogLevel
import unnamed.Logger

internal class UnhandledExceptionLog(
    private val now: Instant,
    private val level: LogLevel,
    private val exception: Throwable,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var message = buildString {
            append("[")
            F_2.z(now, Logger.utcTimestampFormat, Logger.utcOffset, this, "] ")
            // Logger.labelValue combines the exception with the label. The result follows the
            // bracketed prefix and stays unchanged until the filters run.
            append(
                Logger.labelValue(
                    exception,
                    "Unhandled exception in MobilityAnalysis coroutine scope"
                )
            )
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

/** UncaughtExceptionLogger launches this line under this name. */
@Suppress("UNUSED_PARAMETER")
internal fun UncaughtErrorLogger(now: Instant, level: LogLevel, continuation: kotlin.coroutines.Continuation<*>?, exception: Throwable) =
    UnhandledExceptionLog(now, level, exception)

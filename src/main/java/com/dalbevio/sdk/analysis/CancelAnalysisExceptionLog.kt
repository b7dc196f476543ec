/*
 * Builds one log line for an exception caught while cancelling an analysis, then passes it through
 * the shared Logger filters and on to every Logger sink. The instance is itself a suspend function
 * of a CoroutineScope, so it can be handed over wherever a coroutine block is expected, and all of
 * its inputs are fixed at construction.
 */
package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import com.dalbevio.dfu.DfuUtils
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import unnamed.LogLevel
import unnamed.Logger

internal class CancelAnalysisExceptionLog(
    private val now: Instant,
    private val level: LogLevel,
    private val name: String?,
    private val e: Throwable,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null or blank name gives an empty label, so the text starts with a space. Otherwise
        // "run" becomes "[run]" and the text reads "[run] Exception caught".
        val operationLabel = name
            ?.takeIf { it.isNotBlank() }
            ?.let { "[$it]" }
            .orEmpty()
        val builder = StringBuilder("[")
        F_2.z(now, Logger.utcTimestampFormat, Logger.utcOffset, builder, "] ")
        var message = DfuUtils.appendThrowable(
            buildString {
                append(operationLabel).append(" Exception caught")
            },
            e,
            builder,
            ""
        )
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

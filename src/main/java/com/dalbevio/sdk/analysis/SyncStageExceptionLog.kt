/*
 * Formats an exception caught during a sync stage into one log line and delivers it through the
 * Logger filter chain to each sink. It builds the same text as CancelAnalysisExceptionLog, using a
 * string template instead of buildString.
 */
package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import com.dalbevio.dfu.DfuUtils
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import unnamed.LogLevel
import unnamed.Logger

internal class SyncStageExceptionLog(
    private val now: Instant,
    private val level: LogLevel,
    private val name: String?,
    private val e: Throwable,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With the name "upload" the label is "[upload]". A null or blank name leaves an empty
        // label, so the text begins with a space before "Exception caught".
        val nameLabel = name?.takeIf { it.isNotBlank() }?.let { "[$it]" } ?: ""
        val builder = StringBuilder("[")
        F_2.z(now, Logger.utcTimestampFormat, Logger.utcOffset, builder, "] ")
        var message = DfuUtils.appendThrowable("$nameLabel Exception caught", e, builder, "")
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

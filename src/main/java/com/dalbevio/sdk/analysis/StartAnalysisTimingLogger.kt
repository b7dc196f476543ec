/*
 * Produces one timing log line of the form "<name> took: <t>ms". When the work was split into more
 * than one part, it adds a per-part average. The line is run through all Logger2 filters and
 * written to every sink. The class is a two-argument suspend lambda: invoke clones it through
 * create with the supplied continuation and calls invokeSuspend immediately, which never suspends
 * and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import unnamed.LogLevel
import unnamed.Logger2

class StartAnalysisTimingLogger(
    internal val now: Instant,
    internal val level: LogLevel,
    continuation: Continuation<Any?>?,
    internal val name: String?,
    internal val time: Long,
    internal val parts: Long
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(unused: CoroutineScope, continuation: Continuation<Any?>): Any? {
        return (create(unused, continuation) as StartAnalysisTimingLogger).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): StartAnalysisTimingLogger {
        return StartAnalysisTimingLogger(now, level, completion as Continuation<Any?>, name, time, parts)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val formatMessage = F_2.r(result, "[")
        F_2.z(this.now, Logger2.timestampFormat, Logger2.utcOffset, formatMessage, "] ")

        // The suffix appears only when parts is above 1, which also keeps zero or negative counts
        // out of the division. For example, if Duration.e(time) yields 900 and parts is 3, the
        // text reads "took: 900ms (300ms/part)". A null name prints as "null".
        val baseMessage = "${this.name} took: ${Duration.e(this.time)}ms" +
                if (this.parts > 1L) {
                    " (${Duration.e(this.time) / this.parts}ms/part)"
                } else ""

        val messageToSend = formatMessage.append(baseMessage).toString()

        // Each filter gets the level and the text so far. With no filters the text is unchanged.
        val finalMessage = Logger2.filters.fold(messageToSend) { acc, transform ->
            transform.formatMessage(this.level, acc)
        }

        Logger2.sinks.forEach { sink ->
            sink.log(this.level, finalMessage)
        }
        return Unit
    }
}

/*
 * Builds one log line for a caught exception and hands it to every Logger2 sink. The captured
 * instant, level, optional name and throwable become a timestamped message, and that message
 * passes through each Logger2 filter in list order. The class is a two-argument suspend lambda.
 * invoke copies it through create with the supplied continuation and runs invokeSuspend at once,
 * which logs without suspending and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import com.dalbevio.dfu.DfuUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import unnamed.LogLevel
import unnamed.Logger2

class SaveSessionErrorLogger(
    internal val now: Instant,
    internal val level: LogLevel,
    continuation: Continuation<Any?>?,
    internal val name: String?,
    internal val exception: Throwable
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(unused: CoroutineScope, continuation: Continuation<Any?>): Any? {
        return (create(unused, continuation) as SaveSessionErrorLogger).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): SaveSessionErrorLogger {
        // The copy keeps every captured field, so a reused lambda logs the same exception again.
        return SaveSessionErrorLogger(now, level, completion as Continuation<Any?>, name, exception)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val formatMessage = F_2.r(result, "[")
        F_2.z(this.now, Logger2.timestampFormat, Logger2.utcOffset, formatMessage, "] ")

        // A null or blank name gives no prefix, so the text then starts with a space. For example,
        // "db" gives "[db] Exception caught" and null gives " Exception caught".
        val prefix = if (!name.isNullOrBlank()) "[$name]" else ""

        val baseText = "$prefix Exception caught"

        val messageToSend = DfuUtils.appendThrowable(baseText, exception, formatMessage, "")

        // Each filter receives the level and the previous filter's output. With no filters the
        // message is sent unchanged.
        val transformedMessage = Logger2.filters.fold(messageToSend) { acc, transform ->
            transform.formatMessage(this.level, acc)
        }

        Logger2.sinks.forEach { sink ->
            sink.log(this.level, transformedMessage)
        }
        return Unit
    }
}

/*
 * Emits one log line saying a session is being saved. The builder returned by F_2.r, after F_2.z
 * is called with it, receives the session rendered by Logger2.labelValue with the text "Saving
 * session". The result runs through all Logger2 filters and then goes to every sink. invoke makes
 * a fresh copy through create and runs invokeSuspend directly, which completes without suspending
 * and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import com.dalbevio.sdk.behavior.Session
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import unnamed.LogLevel
import unnamed.Logger2

class SaveSessionInfoLogger(
    internal val now: Instant,
    internal val level: LogLevel,
    continuation: Continuation<Any?>?,
    internal val session: Session
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(unused: CoroutineScope, continuation: Continuation<Any?>): Any? {
        return (create(unused, continuation) as SaveSessionInfoLogger).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): SaveSessionInfoLogger {
        return SaveSessionInfoLogger(now, level, completion as Continuation<Any?>, session)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val formatMessage = F_2.r(result, "[")
        F_2.z(this.now, Logger2.timestampFormat, Logger2.utcOffset, formatMessage, "] ")

        val baseMessage = "Saving session"

        // The labelled session is appended to the builder that was passed to F_2.z, so it follows
        // whatever F_2.z wrote there.
        val messageToSend = formatMessage.append(
            Logger2.labelValue(session, baseMessage)
        ).toString()

        val finalMessage = Logger2.filters.fold(messageToSend) { acc, transform ->
            transform.formatMessage(this.level, acc)
        }

        // Every sink gets the same fully filtered string at this logger's level.
        Logger2.sinks.forEach { sink ->
            sink.log(this.level, finalMessage)
        }
        return Unit
    }
}

/*
 * Turns an error sync state into a logged error plus a thrown SyncFailedException; any other
 * SyncState passes without effect. The class is a suspend lambda over a SyncState. invoke and
 * create each build a new instance with syncState set, and invokeSuspend reads only that field. So
 * syncState must be set before invokeSuspend runs, or a null state simply returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dalbevio.sdk.analysis

import Ub.H_2
import com.dalbevio.sdk.exception.SyncFailedException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.w_2
import unnamed.ErrorLevel
import unnamed.Logger2

internal class StopAnalysisErrorHandler(internal val analysisScope: w_2, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<SyncState, Continuation<Any?>, Any?> {

    internal var syncState: SyncState? = null

    override fun invoke(p1: SyncState, p2: Continuation<Any?>): Any? {
        return invokeTyped(p1, p2)
    }

    fun invokeTyped(p1: SyncState, continuation: Continuation<Any?>): Any? {
        // Sets the state on a new instance rather than on this one, then runs it right away
        // without going through create.
        return StopAnalysisErrorHandler(analysisScope, continuation).also { it.syncState = p1 }.invokeSuspend(Result.success(Unit))

    }

    override fun create(value: Any?, completion: Continuation<*>): StopAnalysisErrorHandler {
        return StopAnalysisErrorHandler(analysisScope, completion as Continuation<Any?>).also { it.syncState = value as SyncState? }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val state = syncState
        if (state is SyncState.Error) {
            val scopeRef = this.analysisScope
            val errorLevel = ErrorLevel
            // The log entry is only built when some sink exists and Logger2.level.priority is at
            // least 1. The exception below is thrown either way.
            if (!Logger2.sinks.isEmpty() && 1 <= Logger2.level.priority) {
                val now = Logger2.clock.now()

                // analysisScope is passed through untouched, together with the error state, to
                // StopAnalysisErrorLogger.
                H_2.u(Logger2.scope, null, null, StopAnalysisErrorLogger(now, errorLevel, null, state, scopeRef), 3)
            }
            throw SyncFailedException()
        }
        return Unit

    }

}

/*
 * Keeps the suspended state of stopSync on MobilityAnalysis: one saved slot, the value it was
 * resumed with, and the flags word.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dalbevio.sdk.analysis

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StopSyncContinuation(internal val analysis: MobilityAnalysis, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    internal var savedArg1: Any? = null
    internal var result: Any? = null
    internal var suspendFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspend function that it is being resumed
        suspendFlags = suspendFlags or Int.MIN_VALUE
        // Resuming re-enters stopSync with only this object, which carries the saved state.
        return analysis.stopSync(this)
    }
}

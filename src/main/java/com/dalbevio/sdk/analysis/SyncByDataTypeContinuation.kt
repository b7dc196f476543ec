/*
 * Holds the suspended state of syncByDataType on MobilityAnalysis. Three saved slots persist
 * across suspension points, and result stores the resumption value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dalbevio.sdk.analysis

import com.dalbevio.sdk.api.AnalysisSyncException
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import com.dalbevio.sdk.core.exception.IncorrectStateException
import com.dalbevio.sdk.core.exception.IncorrectTimeException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SyncByDataTypeContinuation(internal val analysis: MobilityAnalysis, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    internal var savedArg1: Any? = null
    internal var savedArg2: Any? = null
    internal var savedArg3: Any? = null

    internal var result: Any? = null
    internal var suspendFlags: Int = 0

    /**
     * Declares these checked exceptions for Java callers. Any of them raised by syncByDataType
     * during resumption propagates out of invokeSuspend.
     */
    @Throws(
        AnalysisSyncException::class,
        IncorrectArgumentsException::class,
        IncorrectStateException::class,
        IncorrectTimeException::class
    )
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspend function that it is being resumed
        suspendFlags = suspendFlags or Int.MIN_VALUE
        // Re-enters syncByDataType with four null arguments. The values it needs are held by this
        // continuation.
        return analysis.syncByDataType(null, null, null, null, this)
    }
}

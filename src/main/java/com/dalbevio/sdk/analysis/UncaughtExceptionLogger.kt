/*
 * A coroutine exception handler that logs each uncaught exception at ErrorLevel through Logger2
 * and does not rethrow it. The context argument is not used.
 */
package com.dalbevio.sdk.analysis

import Ub.H_2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import unnamed.ErrorLevel
import unnamed.Logger2

class UncaughtExceptionLogger(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val errorLevel = ErrorLevel
        // With no sinks, or a Logger2.level.priority below 1, the exception is dropped without any
        // output.
        if (!Logger2.sinks.isEmpty() && 1 <= Logger2.level.priority) {
            val now = Logger2.clock.now()
            H_2.u(Logger2.scope, null, null, UncaughtErrorLogger(now, errorLevel, null, exception), 3)
        }
    }
}

/*
 * Handles a caught exception in three steps: it may log the exception at error level on Logger2's
 * scope, then prints its trace, then throws it converted by asFirmwareUpdateException.
 * StartCatchAction binds a name into a FlowCollector extension lambda, the shape a flow catch
 * block takes.
 */
package com.dalbevio.dfu

import androidx.camera.camera2.internal.F_2
import com.dalbevio.dfu.exception.asFirmwareUpdateException
import com.dalbevio.sdk.core.exception.printTrace
import kotlinx.coroutines.launch
import unnamed.ErrorLevel
import unnamed.Logger2
import com.dalbevio.sdk.core.GenericModuleData
import kotlinx.coroutines.flow.FlowCollector

internal fun startCatchAction(name: String?, exception: Throwable): Nothing {
    val level = ErrorLevel
    // Only log when a sink is registered and the configured verbosity admits errors
    if (Logger2.sinks.isNotEmpty() && 1 <= Logger2.settings.verbosity) {
        // The time is read before launch so it marks the catch rather than when the coroutine
        // runs; the logging is asynchronous and can finish after the throw below.
        val now = Logger2.clock.now()
        Logger2.scope.launch {
            val builder = StringBuilder("[")
            F_2.z(now, Logger2.timestampFormat, Logger2.timestampZone, builder, "] ")
            // A null or blank name drops the prefix, giving " Exception caught"; the name "start"
            // gives "[start] Exception caught".
            var message = builder.append(
                Logger2.withThrowable(
                    (if (!name.isNullOrBlank()) "[$name]" else "") + " Exception caught",
                    exception,
                )
            ).toString()
            if (Logger2.interceptors.isNotEmpty()) {
                for (interceptor in Logger2.interceptors) {
                    message = interceptor.intercept(level, message)
                }
            }
            for (sink in Logger2.sinks) {
                sink.log(level, message)
            }
        }
    }
    exception.printTrace()
    // Because the return type is Nothing, every call ends in this throw, whether or not anything
    // was logged.
    throw exception.asFirmwareUpdateException()
}

/** DfuServiceImpl.start's catch step under the name the class gives it. */
internal fun StartCatchAction(name: String?): suspend FlowCollector<GenericModuleData<DfuEvent>>.(Throwable) -> Unit =
    { startCatchAction(name, it) }

/*
 * Builds one log line reporting a dummy firmware on version.side and routes it through the logger.
 * invoke copies the captured time, level, version and device into a new instance and runs it once
 * with a Unit result. The body has no suspension point and returns Unit in that call. The message
 * passes through each handler in list order, and then each sink receives the result at the
 * captured level.
 */
package com.dalbevio.dfu

import Aa.i
import Ub.E_2
import androidx.camera.camera2.internal.F_2
import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.device.Device
import kotlin.coroutines.Continuation
import kotlin.time.Instant
import unnamed.LogHandler
import unnamed.LogLevel
import unnamed.LogSink
import unnamed.Logger2

// Writes the detection of a dummy firmware on a side to every log sink.
class DummyFirmwareDebugLog(
    internal val now: Instant,
    internal val level: LogLevel,
    completion: Continuation<Any?>?,
    internal val version: GenericModuleData<*>,
    internal val device: Device
) : i(2, completion), Function2<E_2, Continuation<Any?>, Any?> {

    internal var label: Int = 0

    override fun invoke(scope: E_2, completion: Continuation<Any?>): Any? {
        return (create(scope, completion) as DummyFirmwareDebugLog).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DummyFirmwareDebugLog(now, level, completion as Continuation<Any?>, version, device)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Only the initial state may run; nothing in this body advances label.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val sb = F_2.r(result.getOrThrow(), "[")
        F_2.z(now, Logger2.dateTimeFormat, Logger2.utcOffset, sb, "] ")

        val message = "Dummy firmware detected on side ${version.side}, unlocking DFU..."
        var finalMessage: String = DfuUtils.appendDeviceId(device, message, sb, "")

        if (Logger2.handlers.isNotEmpty()) {
            // Handlers are chained. With handlers A then B, sinks receive B applied to A's output,
            // so list order changes the final text.
            for (handler in Logger2.handlers as ArrayList<LogHandler>) {
                finalMessage = handler.formatMessage(level, finalMessage)
            }
        }

        // The same final text goes to each sink; with no sinks registered, nothing is written.
        for (sink in Logger2.sinks as ArrayList<LogSink>) {
            sink.log(level, finalMessage)
        }
        return Unit
    }
}

/*
 * Logs that the DFU process failed for this device at the given level, with the exception attached
 * through Logger2.withThrowable, then passes the line through the interceptors in order and out to
 * every sink.
 */
package com.dalbevio.dfu

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger2

internal fun DfuServiceImpl.logStartFailed(now: Instant, level: LogLevel, exception: Throwable) {
    val builder = StringBuilder("[")
    F_2.z(now, Logger2.timestampFormat, Logger2.timestampZone, builder, "] ")
    val text = Logger2.withThrowable("DFU process failed", exception)
    var basicLogMessage = builder.append(Logger2.withId(device.id(), text)).toString()
    if (Logger2.interceptors.isNotEmpty()) {
        for (interceptor in Logger2.interceptors) {
            basicLogMessage = interceptor.intercept(level, basicLogMessage)
        }
    }
    for (sink in Logger2.sinks) {
        sink.log(level, basicLogMessage)
    }
}

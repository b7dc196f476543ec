/*
 * Formats a "payload downloaded" log line for this device, runs it through Logger2's interceptors
 * in list order and writes the result to every sink; it checks neither verbosity nor whether any
 * sink exists.
 */
package com.dalbevio.dfu

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger2

internal fun DfuServiceImpl.logDownloadCompleted(now: Instant, level: LogLevel) {
    val builder = StringBuilder("[")
    F_2.z(now, Logger2.timestampFormat, Logger2.timestampZone, builder, "] ")
    var basicLogMessage = builder.append(Logger2.withId(device.id(), "DFU payload downloaded successfully")).toString()
    if (Logger2.interceptors.isNotEmpty()) {
        for (interceptor in Logger2.interceptors) {
            // Interceptors chain, so each one sees the previous one's output.
            basicLogMessage = interceptor.intercept(level, basicLogMessage)
        }
    }
    for (sink in Logger2.sinks) {
        sink.log(level, basicLogMessage)
    }
}

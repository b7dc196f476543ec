/*
 * Logs that a DFU payload download is starting and names the payload URL. The line is built,
 * intercepted and sent to sinks the same way as the other DfuServiceImpl log helpers, and this
 * function does no level filtering of its own.
 */
package com.dalbevio.dfu

import androidx.camera.camera2.internal.F_2
import com.dalbevio.dfu.api.DfuPayloadInfo
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger2

internal fun DfuServiceImpl.logDownloadStarted(now: Instant, level: LogLevel, dfuPayload: DfuPayloadInfo) {
    val builder = StringBuilder("[")
    F_2.z(now, Logger2.timestampFormat, Logger2.timestampZone, builder, "] ")
    val text = "Downloading DFU payload from " + dfuPayload.url
    var basicLogMessage = builder.append(Logger2.withId(device.id(), text)).toString()
    if (Logger2.interceptors.isNotEmpty()) {
        for (interceptor in Logger2.interceptors) {
            // Each interceptor rewrites the previous result, so their list order shapes the final
            // text.
            basicLogMessage = interceptor.intercept(level, basicLogMessage)
        }
    }
    for (sink in Logger2.sinks) {
        sink.log(level, basicLogMessage)
    }
}

/*
 * Logs the target version, firmware path and targeted side that a DFU run starts with for this
 * device, then passes the line through Logger2's interceptors in order and on to every sink. The
 * caller supplies the time and the level.
 */
package com.dalbevio.dfu

import androidx.camera.camera2.internal.F_2
import com.dalbevio.sdk.core.Version
import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger2

internal fun DfuServiceImpl.logStartWith(
    now: Instant,
    level: LogLevel,
    targetVersion: Version,
    firmwarePath: String,
    targetedSide: DeviceSide,
) {
    val builder = StringBuilder("[")
    F_2.z(now, Logger2.timestampFormat, Logger2.timestampZone, builder, "] ")
    // The quotes around firmwarePath keep leading or trailing spaces visible in the log.
    val text = "Starting dfu targetVersion=$targetVersion, firmwarePath='$firmwarePath', targetedSide=$targetedSide"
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

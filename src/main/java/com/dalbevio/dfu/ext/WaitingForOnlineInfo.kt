/*
 * Logs that the code is waiting for modules to come back online, listing the identifiers of the
 * map's values; the keys are never read.
 */
package com.dalbevio.dfu.ext

import androidx.camera.camera2.internal.F_2
import com.dalbevio.sdk.core.ModuleDescriptor
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger2

// Builds the timestamped line, runs it through the interceptors and hands it to every writer.
internal fun Map<Any?, ModuleDescriptor>.waitingForOnlineInfo(now: Instant, level: LogLevel) {
    val builder = StringBuilder("[")
    F_2.z(now, Logger2.timeZone, Logger2.timeFormat, builder, "] ")
    // Mapping a Map yields a List in its iteration order, so two entries print as "([x, y])" and
    // an empty map prints "([])".
    var text = builder.append(
        "Waiting for device to come back online... (${this.map { it.value.identifier }})"
    ).toString()
    val interceptors = Logger2.interceptors
    if (interceptors.isNotEmpty()) {
        for (interceptor in interceptors) {
            text = interceptor.intercept(level, text)
        }
    }
    for (writer in Logger2.writers) {
        writer.write(level, text)
    }
}

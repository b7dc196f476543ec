/*
 * Logs which modules are online by appending their identifiers, in list order, to the prefix, then
 * passing the text to the interceptors and writers.
 */
package com.dalbevio.dfu.ext

import androidx.camera.camera2.internal.F_2
import com.dalbevio.sdk.core.ModuleDescriptor
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger2

// Builds the timestamped line, runs it through the interceptors and hands it to every writer.
internal fun List<ModuleDescriptor>.deviceOnlineInfo(now: Instant, level: LogLevel) {
    val builder = StringBuilder("[")
    F_2.z(now, Logger2.timeZone, Logger2.timeFormat, builder, "] ")
    // The list prints via its toString, so modules a and b give "Device online: [a, b]", and an
    // empty list gives "Device online: []".
    var text = builder.append("Device online: ${this.map { it.identifier }}").toString()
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

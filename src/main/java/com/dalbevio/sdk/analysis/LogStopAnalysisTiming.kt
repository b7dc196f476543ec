/*
 * Builds one log line reporting how long a named step took, with a per-part average when there are
 * several parts, chains it through the registered transforms and writes the result to each sink.
 */
package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import kotlin.time.Duration
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger2

/**
 * Emits the analysis timing log for [MobilityAnalysis.stopAnalysis].
 */
internal fun MobilityAnalysis.logStopAnalysisTiming(
    now: Instant,
    level: LogLevel,
    name: String,
    endTime: Duration,
    partCount: Long,
) {
    val builder = StringBuilder("[")
    F_2.z(now, Logger2.timestampFormat, Logger2.timeZone, builder, "] ")
    // The average is added only for more than one part, which also keeps zero from being a
    // divisor; integer division truncates, so 1000ms over 3 parts shows 333ms/part.
    var message = builder.append(
        "$name took: ${endTime.inWholeMilliseconds}ms" +
            if (partCount > 1) " (${endTime.inWholeMilliseconds / partCount}ms/part)" else "",
    ).toString()
    // Registered transforms may rewrite the message before every sink receives it.
    val transforms = Logger2.transforms
    if (transforms.isNotEmpty()) {
        for (transform in transforms) {
            message = transform.transform(level, message)
        }
    }
    for (sink in Logger2.sinks) {
        sink.write(level, message)
    }
}

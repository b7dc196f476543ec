package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger2

/**
 * Emits the message when [MobilityAnalysis.stopAnalysis] stops the analysis for a device.
 */
internal fun MobilityAnalysis.logStopAnalysisForDevice(
    now: Instant,
    level: LogLevel,
) {
    val builder = StringBuilder("[")
    F_2.z(now, Logger2.timestampFormat, Logger2.timeZone, builder, "] ")
    var message = builder.append(
        "stopAnalysis for deviceId=${environment.moduleDescriptor.identifier}",
    ).toString()
    // Registered transforms may rewrite the message before every sink receives it.
    val transforms = Logger2.transforms
    if (transforms.isNotEmpty()) {
        for (transform in transforms) {
            // Each transform gets the previous one's output, so transform order decides the text.
            // With none registered, the built message reaches the sinks unchanged.
            message = transform.transform(level, message)
        }
    }
    for (sink in Logger2.sinks) {
        sink.write(level, message)
    }
}

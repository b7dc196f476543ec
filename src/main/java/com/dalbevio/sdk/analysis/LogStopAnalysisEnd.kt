/*
 * Builds one log line marking the end of an analysis, with the activity's end time inside a
 * header, chains it through the registered transforms and writes the result to each sink at the
 * given level.
 */
package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant
import unnamed.DeviceActivity
import unnamed.LogLevel
import unnamed.Logger2
import unnamed.TextFormat
import unnamed.TimestampFormat

/**
 * Emits the analysis end log for [MobilityAnalysis.stopAnalysis].
 */
internal fun MobilityAnalysis.logStopAnalysisEnd(
    now: Instant,
    level: LogLevel,
    activity: DeviceActivity,
) {
    val builder = StringBuilder("[")
    F_2.z(now, Logger2.timestampFormat, Logger2.timeZone, builder, "] ")
    // Without an end time the template prints null in place of a timestamp.
    val stopped = "Analysis stopped at ${activity.endTime?.let { TimestampFormat.format(it, 7) }}"
    var message = builder.append(TextFormat.formatHeader("end $stopped", "#")).toString()
    // Registered transforms may rewrite the message before every sink receives it.
    val transforms = Logger2.transforms
    if (transforms.isNotEmpty()) {
        // Each transform gets the previous one's output, so list order matters.
        for (transform in transforms) {
            message = transform.transform(level, message)
        }
    }
    for (sink in Logger2.sinks) {
        sink.write(level, message)
    }
}

package com.dalbevio.sdk.analysis

import androidx.camera.camera2.internal.F_2
import com.dalbevio.sdk.behavior.Session
import kotlin.time.Instant
import unnamed.LogLevel
import unnamed.Logger2

/**
 * Emits the auto sync error message for [session].
 */
internal fun logAutoSyncError(now: Instant, level: LogLevel, state: SyncState, session: Session) {
    val builder = StringBuilder("[")
    F_2.z(now, Logger2.timestampFormat, Logger2.timeZone, builder, "] ")
    // The cast throws ClassCastException unless state is SyncState.Error, so callers must pass
    // only error states.
    val text = "Error during auto sync: ${(state as SyncState.Error).message}"
    var message = builder.append(Logger2.withRef(session.ref, text)).toString()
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

package unnamed

import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.rawDataUploadRetry(holder: PayloadWriter, payload: ByteArray) {
    try {
        holder.getOrRestart().sendPayload(payload)
    } catch (e: Exception) {
        // Only build and dispatch the log line when someone listens at this level.
        if (Logger.sinks.isNotEmpty() && 1 <= Logger.level.priority) {
            // Capture the time here so the line shows when the send failed, not when the logger
            // coroutine runs.
            val timestamp = Clock.System.now()
            Logger.scope.launch { payloadSendFailureLogger(timestamp, payload, e) }
        }
    }
}

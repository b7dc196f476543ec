/*
 * Builds a debug-level line announcing the start of a raw data upload for an activity id, prefixed
 * by the bracketed timestamp, passes it through the filters in order and writes it to every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal class UploadStartLogCoroutine(private val timestamp: Instant, private val activityId: String) {
    operator fun invoke() {
        val message = buildString {
            append('[')
            // Logger's shared format and UTC offset keep this timestamp in the same form as the
            // other log lines.
            append(timestamp.format(Logger.timestampFormat, Logger.utcOffset))
            append("] ")
            append("ZCloud raw data sync: Starting upload using ZCloudUploader for activity $activityId")
        }

        var formatted = message
        for (f in Logger.filters) {
            formatted = f.formatMessage(DebugLevel, formatted)
        }

        for (sink in Logger.sinks) {
            sink.log(DebugLevel, formatted)
        }
    }
}

/*
 * Logs a warning when a stop reason number is not recognised, timestamped and sent through
 * transformers to writers.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

class UnknownStopReasonLogAction(
    private val timestamp: Instant,
    private val reason: Int,
) {
    fun log() {
        val level = WarningLevel
        var message = StringBuilder("[")
            .append(timestamp.format(Logger.dateTimeFormat, Logger.utcOffset))
            .append("] ")
            .append("Unknown stop reason value: $reason")
            .toString()
        // Transformers may rewrite the message before it reaches the writers.
        if (Logger.transformers.isNotEmpty()) {
            for (transformer in Logger.transformers) {
                message = transformer.transform(level, message)
            }
        }
        for (writer in Logger.writers) {
            writer.write(level, message)
        }
    }
}

/*
 * Logs a debug line announcing a raw data sync retry after the given delay, timestamped and passed
 * through transformers, then the writers.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

class RetryingSyncLogAction(
    private val timestamp: Instant,
    private val delayMillis: Long,
) {
    fun log() {
        val level = DebugLevel
        var message = StringBuilder("[")
            .append(timestamp.format(Logger.dateTimeFormat, Logger.utcOffset))
            .append("] ")
            .append("ZCloud raw data sync: Retrying in ${delayMillis}ms...")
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

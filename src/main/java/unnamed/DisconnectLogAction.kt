/*
 * Writes one info-level log line, made of the bracketed formatted time and the connection
 * identifier prefixed for a disconnect, and hands it to every writer.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

class DisconnectLogAction(
    private val timestamp: Instant,
    private val connection: ConnectionManager,
) {
    fun log() {
        val level = InfoLevel
        var message = StringBuilder("[")
            .append(timestamp.format(Logger.dateTimeFormat, Logger.utcOffset))
            .append("] ")
            .append(
                Logger.prefixWith(
                    connection.descriptor.identifier,
                    "disconnect",
                ),
            ).toString()
        // Transformers may rewrite the message before it reaches the writers.
        if (Logger.transformers.isNotEmpty()) {
            // Transformers chain in list order: each receives the previous one's output.
            for (transformer in Logger.transformers) {
                message = transformer.transform(level, message)
            }
        }
        // Every writer gets the same final text.
        for (writer in Logger.writers) {
            writer.write(level, message)
        }
    }
}

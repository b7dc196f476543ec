/*
 * Logs a failed payload send at error level: the bracketed formatted time, then the payload
 * labelled "payload sending error" and formatted together with the throwable.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

class PayloadErrorLogAction(
    private val timestamp: Instant,
    private val payload: ByteArray,
    private val error: Throwable,
) {
    fun log() {
        val level = ErrorLevel
        var message = StringBuilder("[")
            .append(timestamp.format(Logger.dateTimeFormat, Logger.utcOffset))
            .append("] ")
            .append(
                Logger.formatError(
                    Logger.labelValue(
                        payload,
                        "payload sending error",
                    ), error,
                ),
            ).toString()
        // Transformers may rewrite the message before it reaches the writers.
        if (Logger.transformers.isNotEmpty()) {
            // Transformers chain in list order, each rewriting the previous result.
            for (transformer in Logger.transformers) {
                message = transformer.transform(level, message)
            }
        }
        // Each writer receives the fully transformed text.
        for (writer in Logger.writers) {
            writer.write(level, message)
        }
    }
}

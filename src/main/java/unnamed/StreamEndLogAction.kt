/*
 * Logs a debug line marking the end of a numbered stream, showing the referenced element and the
 * supplier's current result.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.time.Instant
import kotlinx.datetime.format

class StreamEndLogAction(
    private val timestamp: Instant,
    private val streamId: Long,
    private val ref: Ref.ObjectRef<*>,
    private val supplier: () -> Any?,
) {
    fun log() {
        val level = DebugLevel
        var message = StringBuilder("[")
            .append(timestamp.format(Logger.dateTimeFormat, Logger.utcOffset))
            .append("] ")
            .append("\uD83D\uDD34 <stream-end-${streamId}> ${ref.element}() ${supplier()}")
            .toString()
        // Transformers may rewrite the message before it reaches the writers.
        if (Logger.transformers.isNotEmpty()) {
            // Transformers apply in list order before any writer runs.
            for (transformer in Logger.transformers) {
                message = transformer.transform(level, message)
            }
        }
        for (writer in Logger.writers) {
            writer.write(level, message)
        }
    }
}

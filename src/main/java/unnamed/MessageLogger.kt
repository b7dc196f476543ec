/*
 * Formats a debug line for a candidate item, stamped with the given instant, runs it through every
 * registered handler and writes it to every sink. It is a suspend function of a CoroutineScope, so
 * it fits directly as a launch block.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

@Suppress("NAME_SHADOWING")
class MessageLogger(
    private val instant: Instant,
    private val message: CandidateItem,
) : suspend (CoroutineScope) -> Unit {
    /** StatusLogLambda (Java) builds the line with (time, null continuation, message). */
    constructor(instant: Instant, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, message: CandidateItem) : this(instant, message)

    override suspend operator fun invoke(scope: CoroutineScope) {
        val level = LogLevel.Debug

        var s = buildString {
            append("[")

            append(instant.format(Logger.dateTimeFormat, Logger.utcOffset))

            append("] ")

            append("\uD83D\uDCAC message: $message")
        }

        if (Logger.handlers.isNotEmpty()) {
            // Each handler receives the previous handler's output, so the handler order decides
            // the final text.
            Logger.handlers.forEach { s = it.formatMessage(level, s) }
        }

        @Suppress("NAME_SHADOWING")
        val message = s
        Logger.sinks.forEach { it.log(level, message) }
    }
}

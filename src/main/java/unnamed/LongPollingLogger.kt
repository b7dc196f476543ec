/*
 * Logs, at debug level, that the given transport is using long polling. The class doubles as a
 * suspend lambda taking a coroutine scope, so it can be launched directly. Each run formats the
 * UTC timestamp, chains the message through the shared filters in order and hands it to each
 * printer.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal class LongPollingLogger(
    private val timestamp: Instant,
    private val transport: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As Java callers build it, with a continuation it does not need. */
    constructor(timestamp: Instant, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?, transport: String) :
        this(timestamp, transport)

    /**
     * Ignores the scope; running the lambda just logs once.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = log()

    fun log() {
        val timestampFormatted = timestamp.format(timestampFormat, utcOffset)
        val prefix = "[$timestampFormatted] "
        val message = prefixWith(transport, "using long polling")
        // With transport "ws" the raw line is "[<time>] " plus prefixWith("ws", "using long
        // polling").
        var output = prefix + message
        if (filters.isNotEmpty()) {
            for (filter in filters) {
                output = filter.formatMessage(DebugLevel, output)
            }
        }
        for (printer in printers) {
            printer.log(DebugLevel, output)
        }
    }
}

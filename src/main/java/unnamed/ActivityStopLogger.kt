/*
 * Logs an "activity stopping" notice at info level. The message is passed through every shared
 * filter, then sent to every printer.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal class ActivityStopLogger(
    private val timestamp: Instant,
    private val attempt: Int,
) {
    fun log() {
        val timestampFormatted = timestamp.format(timestampFormat, utcOffset)
        // With attempt 2 the message reads "[<time>] Stopping activity... (attempt: 2)".
        var message = "[$timestampFormatted] Stopping activity... (attempt: $attempt)"
        if (filters.isNotEmpty()) {
            // Filters chain in list order, each one rewriting the previous output.
            for (filter in filters) {
                message = filter.formatMessage(InfoLevel, message)
            }
        }
        for (printer in printers) {
            printer.log(InfoLevel, message)
        }
    }
}

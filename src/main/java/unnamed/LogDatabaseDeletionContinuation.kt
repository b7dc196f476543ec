/*
 * Builds a timestamped warning about deleting a database over a version mismatch. It passes the
 * text through each Logger2 handler in turn, then sends the result to every Logger2 sink at
 * WARNING level.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

/** Logs the deletion of a database whose stored version does not match the expected one. */
class LogDatabaseDeletionContinuation(
    private val instant: Instant,
    private val databaseName: String,
    private val foundVersion: Int,
    private val expectedVersion: Int
) : suspend (Ub.E_2) -> Unit {

    override suspend fun invoke(scope: Ub.E_2) {
        var msg = StringBuilder("[")
            .append(instant.format(Logger2.dateTimeFormat, Logger2.utcOffset))
            .append("] ")
            .append(
                "Deleting database '$databaseName' " +
                        "due to version mismatch (found: $foundVersion, expected: $expectedVersion)"
            )
            .toString()
        // Each handler receives the previous handler's output, so the order of the handlers
        // decides the final text.
        for (transform in Logger2.handlers) {
            msg = transform.formatMessage(LogLevel.WARNING, msg)
        }
        for (sink in Logger2.sinks) {
            sink.log(LogLevel.WARNING, msg)
        }
    }
}

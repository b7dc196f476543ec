/*
 * Logs at info level how many connectors are about to be closed, stamped with the given instant.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal class LogClosingConnectors(
    private val startTimeNanos: Instant,
    private val connectionManager: ConnectionManager,
) {

    fun invokeSuspend() {
        // The count is taken when this runs, not at construction.
        val msg = "Closing " + connectionManager.connections.size + " connectors"
        val sb = StringBuilder()
        sb.append("[")
        sb.append(startTimeNanos.format(Logger2.dateTimeFormat, Logger2.utcOffset))
        sb.append("] ")
        // The message is prefixed with the descriptor's identifier before the filters run.
        sb.append(Logger2.prefixWith(connectionManager.descriptor.identifier, msg))
        var result = sb.toString()
        for (transform in Logger2.filters) {
            result = transform.formatMessage(InfoLevel, result)
        }
        for (logger in Logger2.sinks) {
            logger.log(InfoLevel, result)
        }
    }
}

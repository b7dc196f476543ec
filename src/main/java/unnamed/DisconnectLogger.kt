/*
 * Writes one debug-level log line when a modular device disconnects, reporting the state of its
 * connection job. The line goes through the same path as the other loggers: it is stamped with the
 * caller's instant, prefixed with the device id, passed through each Logger2 filter in order and
 * sent to every sink.
 */
package unnamed

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

@OptIn(ExperimentalTime::class)
internal class DisconnectLogger(
    private val timestamp: Instant,
    private val connection: ModularDevice
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sb = StringBuilder()
        sb.append("[")
        val formatted = timestamp.format(Logger2.timestampFormat, Logger2.utcOffset)
        sb.append(formatted)
        sb.append("] ")

        // With no connection job, both safe calls yield null, so the line reads isCancelled=null,
        // isCompleted=null.
        val message =
            "disconnect: job isCancelled=${connection.connectionJob?.isCancelled}, isCompleted=${connection.connectionJob?.isCompleted}"
        val messageWithId = Logger2.prefixWith(connection.id(), message)
        sb.append(messageWithId)
        var finalMessage = sb.toString()
        if (Logger2.filters.isNotEmpty()) {
            Logger2.filters.forEach { filter ->
                finalMessage = filter.formatMessage(DebugLevel, finalMessage)
            }
        }
        Logger2.sinks.forEach { sink ->
            sink.log(DebugLevel, finalMessage)
        }
    }

}

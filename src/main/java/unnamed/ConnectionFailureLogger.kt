/*
 * Writes one error-level log line for a device whose connection verification failed, running as a
 * coroutine body that ignores its scope. It stamps the caller's instant with Logger2's shared
 * format and offset and prefixes the message with the connected device's identifier. It then hands
 * the text to every Logger2 sink.
 */
package unnamed

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

@OptIn(ExperimentalTime::class)
internal class ConnectionFailureLogger(
    private val timestamp: Instant,
    private val error: Throwable,
    private val device: BleConnection
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sb = StringBuilder()
        sb.append("[")
        val formatted = timestamp.format(Logger2.timestampFormat, Logger2.utcOffset)
        sb.append(formatted)
        sb.append("] ")

        val message = "ERROR: !!!Connection verification failed (${error.message})!!!"
        val messageWithId = Logger2.prefixWith(device.connectedDevice.identifier, message)
        sb.append(messageWithId)
        var finalMessage = sb.toString()
        // The filters are chained, so each one gets the previous one's output and the order of
        // Logger2.filters decides the final text.
        if (Logger2.filters.isNotEmpty()) {
            Logger2.filters.forEach { filter ->
                finalMessage = filter.formatMessage(ErrorLevel, finalMessage)
            }
        }
        Logger2.sinks.forEach { sink ->
            sink.log(ErrorLevel, finalMessage)
        }
    }

}

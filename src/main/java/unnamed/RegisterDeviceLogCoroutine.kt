/*
 * Builds an info-level line saying a device id is being registered, prefixed by the bracketed
 * formatted timestamp, runs it through every Logger filter and sends the result to every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal class RegisterDeviceLogCoroutine(private val timestamp: Instant, private val deviceId: String) {
    operator fun invoke() {
        val message = buildString {
            append('[')
            append(timestamp.format(Logger.timestampFormat, Logger.utcOffset))
            append("] ")
            append(Logger.labelValue(deviceId, "Registering device"))
        }

        // Filters apply in list order, each receiving the previous filter's output.
        var formatted = message
        for (f in Logger.filters) {
            formatted = f.formatMessage(InfoLevel, formatted)
        }

        for (sink in Logger.sinks) {
            sink.log(InfoLevel, formatted)
        }
    }
}

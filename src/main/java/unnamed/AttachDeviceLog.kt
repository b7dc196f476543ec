/*
 * Builds an INFO line announcing a device attach, stamps it with the formatted time, then chains
 * it through every handler before sending it to each sink.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

internal fun CoroutineScope.attachDeviceLog(timestamp: Instant, deviceName: String) {
    val message = Logger.labelValue(deviceName, "Attaching device")
    val formatted = "[${timestamp.format(Logger.dateTimeFormat, Logger.utcOffset)}] $message"
    var finalMessage = formatted
    // Each handler gets the previous handler's output, so the order of Logger.handlers decides the
    // final text.
    Logger.handlers.forEach { handler ->
        finalMessage = handler.formatMessage(LogLevel.INFO, finalMessage)
    }
    Logger.sinks.forEach { sink ->
        sink.log(LogLevel.INFO, finalMessage)
    }
}

/*
 * Writes a DEBUG line recording a raw data sync with its code and time zone. The line is
 * time-stamped, passed through every handler in order and sent to each sink.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

internal fun CoroutineScope.rawDataSyncLog(timestamp: Instant, cloudCode: String, timeZone: String) {
    val message = "ZCloud raw data sync: code=$cloudCode, tz=$timeZone"
    val formatted = "[${timestamp.format(Logger.dateTimeFormat, Logger.utcOffset)}] $message"
    var finalMessage = formatted
    Logger.handlers.forEach { handler ->
        finalMessage = handler.formatMessage(LogLevel.DEBUG, finalMessage)
    }
    Logger.sinks.forEach { sink ->
        sink.log(LogLevel.DEBUG, finalMessage)
    }
}

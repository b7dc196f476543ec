/*
 * Writes a DEBUG progress line. The fraction is turned into a whole percent and labelled with the
 * segment position. The text is framed by subject, context and side, time-stamped, then chained
 * through handlers to each sink.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

internal fun CoroutineScope.progressLog(
    timestamp: Instant,
    subject: LogSubject,
    context: LogContext,
    side: DeviceSide,
    data: SliceData,
    progressValue: Float
) {
    val dateStamp = timestamp.format(Logger.dateTimeFormat, Logger.utcOffset)
    // toInt truncates: a progressValue of 0.375 gives 37.5, logged as "37%".
    val progress = Logger.labelValue("${(progressValue * 100).toInt()}%", "progress (pos=${data.segment.position})")
    val formattedMessage = DeviceProtocol.formatLogMessage(subject, context, side, progress)
    var finalMessage = "[$dateStamp] $formattedMessage"
    Logger.handlers.forEach { handler ->
        finalMessage = handler.formatMessage(LogLevel.DEBUG, finalMessage)
    }
    Logger.sinks.forEach { sink ->
        sink.log(LogLevel.DEBUG, finalMessage)
    }
}

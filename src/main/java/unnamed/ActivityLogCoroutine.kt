package unnamed

import kotlin.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

/**
 * Logs the activity id obtained from processed data, passing the message
 * through every transformer before handing it to every sink.
 *
 * @param instant The time stamp of the message.
 * @param activityId The appended activity id.
 */
private suspend fun CoroutineScope.logActivity(
    instant: Instant,
    activityId: String,
) {
    // The time stamp uses the Logger's shared format and UTC offset, in brackets before the text.
    var message = "[${instant.format(Logger.dateTimeFormat, Logger.utcOffset)}] " +
        "ZCloud sync: Got activityId from processed data: $activityId"
    val level = LogLevel.INFO
    if (Logger.transformers.isNotEmpty()) {
        // Transformers apply in list order, each receiving the previous one's output.
        for (transformer in Logger.transformers) {
            message = transformer.transform(level, message)
        }
    }
    // Every sink gets the same final message; with no sinks nothing is written.
    for (sink in Logger.sinks) {
        sink.log(level, message)
    }
}

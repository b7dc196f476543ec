/*
 * Builds a coroutine job that logs the start of a transfer at data level. A bracketed timestamp
 * comes first, then text from DeviceProtocol.formatLogMessage. That call gets the source, target,
 * side and a description built from the target's ticks. The message then passes through each
 * filter in turn and goes to every sink.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

// Logging job for the start of a transfer, run on the logger's scope.
internal fun transferStartLog(
    time: Instant,
    transferSource: SensorMarker,
    transferTarget: CacheHandle,
    side: DeviceSide,
): suspend CoroutineScope.() -> Unit = {
    val message =
        buildString {
            append("[")
            append(
                time.format(Logger.timestampFormat, Logger.utcOffset),
            )
            append("] ")
            append(
                DeviceProtocol.formatLogMessage(
                    transferSource,
                    transferTarget,
                    side,
                    Logger.describe(transferTarget.ticks(), "Starting transfer from"),
                ),
            )
        }
    var formattedMessage = message
    if (Logger.filters.isNotEmpty()) {
        // Filters form a chain: each rewrites the previous one's output, so their order changes
        // what the sinks receive.
        for (filter in Logger.filters) {
            formattedMessage = filter.formatMessage(DataLevel, formattedMessage)
        }
    }
    for (sink in Logger.sinks) {
        sink.log(DataLevel, formattedMessage)
    }
}

/*
 * Logs a remaining cache range at info level. The line holds the timestamp, then the
 * protocol-formatted context, range and side with the remaining range labelled; each filter
 * rewrites it in turn before every sink gets it.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlinx.datetime.format
import kotlin.time.Instant

internal fun remainingRangeLogger(
    timestamp: Instant, context: SensorMarker, range: CacheHandle, side: DeviceSide, remainingRange: CacheHandle) {
    var message = "[" + timestamp.format(Logger.format, Logger.offset) + "] " + DeviceProtocol.formatLogMessage(context, range, side, Logger.labelValue(remainingRange, "Remaining range"))

    val logLevel = InfoLevel

    for (filter in Logger.filters) {
        message = filter.formatMessage(logLevel, message)
    }
    for (sink in Logger.sinks) {
        sink.log(logLevel, message)
    }
}

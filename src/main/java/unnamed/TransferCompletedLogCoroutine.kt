/*
 * Logs at info level a bracketed timestamp followed by a line that DeviceProtocol.formatLogMessage
 * builds from the marker, cache handle and side, ending with the segment position. The filters
 * rewrite it in order, and then each sink receives it.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.time.Instant
import kotlinx.datetime.format

/** Logs a completed transfer. */
fun Logger2.logTransferCompleted(
    timestamp: Instant,
    prefix1: SensorMarker,
    prefix2: CacheHandle,
    prefix3: DeviceSide,
    data: TransferData?,
) {
    val sb = StringBuilder()
    sb.append("[")
    sb.append(timestamp.format(dateTimeFormat, utcOffset))
    sb.append("] ")
    // The position falls back to "none" when data, its segment or the position is null.
    sb.append(DeviceProtocol.formatLogMessage(prefix1, prefix2, prefix3, labelValue(data?.segment?.position ?: "none", "Transfer completed at")))
    var message = sb.toString()
    for (filter in filters) message = filter.formatMessage(InfoLevel, message)
    sinks.forEach { it.log(InfoLevel, message) }
}

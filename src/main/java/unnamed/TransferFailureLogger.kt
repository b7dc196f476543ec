/*
 * Writes one error-level line describing a failed transfer. The line combines the old sensor, its
 * cache handle, the new side and the error, is filtered in order, then goes to every sink.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.time.Instant

internal fun logTransferFailure(timestamp: Instant, oldSensor: SensorMarker, oldCache: CacheHandle, newSide: DeviceSide, error: Throwable) {
    val sb = StringBuilder("[").appendFormattedInstant(timestamp, Logger2.timestampFormat, Logger2.utcOffset)
    sb.append("] ")
    // The error text is formatted first, then wrapped with the sensor, cache and side details.
    sb.append(DeviceProtocol.formatLogMessage(oldSensor, oldCache, newSide, Logger2.formatError("Transfer failed", error)))
    var message = sb.toString()

    val logLevel = ErrorLevel

    for (filter in Logger2.filters) {
        message = filter.formatMessage(logLevel, message)
    }

    for (sink in Logger2.sinks) {
        sink.log(logLevel, message)
    }
}

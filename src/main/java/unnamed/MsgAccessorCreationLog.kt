/*
 * Writes a DEBUG line announcing a MsgAccessor for a device side, prefixed with the modular
 * device's id. The line is time-stamped, passed through each handler in order and sent to every
 * sink.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

internal fun CoroutineScope.msgAccessorCreationLog(timestamp: Instant, id: DeviceSide, addr: ModularDevice) {
    val dateStamp = timestamp.format(Logger.dateTimeFormat, Logger.utcOffset)
    val message = "Creating MsgAccessor for connection $id"
    var finalMessage = "[$dateStamp] ${Logger.prefixWith(addr.id(), message)}"
    Logger.handlers.forEach { handler ->
        finalMessage = handler.formatMessage(LogLevel.DEBUG, finalMessage)
    }
    Logger.sinks.forEach { sink ->
        sink.log(LogLevel.DEBUG, finalMessage)
    }
}

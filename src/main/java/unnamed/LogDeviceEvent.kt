package unnamed

import com.dalbevio.sdk.core.device.DeviceRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

/**
 * Logged at INFO. With no sinks, transformers still run but the message is discarded.
 */
internal fun logDeviceEvent(timestamp: Instant, event: DeviceRegistry.DeviceEvent): suspend CoroutineScope.() -> Unit = {
    var message = "[${timestamp.format(Logger.timeFormat, Logger.utcOffset)}] ${Logger.describe(event, "Received device event")}"
    val level = INFO
    if (Logger.transformers.isNotEmpty()) {
        for (transformer in Logger.transformers) {
            message = transformer.transform(level, message)
        }
    }
    for (sink in Logger.sinks) {
        sink.log(level, message)
    }
}

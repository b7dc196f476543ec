package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

/** BluetoothConnector's line when Android does not know the type of the device at [address]. */
class UnknownDeviceTypeLogger(
    val timestamp: Instant,
    val address: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var text = buildString {
            append("[")
            append(timestamp.format(dateTimeFormat, utcOffset))
            append("] ")
            append("Unknown device type for $address, scanning for it")
        }
        for (interceptor in interceptors) {
            text = interceptor.intercept(InfoLevel, text)
        }
        for (sink in sinks) {
            sink.write(InfoLevel, text)
        }
    }
}

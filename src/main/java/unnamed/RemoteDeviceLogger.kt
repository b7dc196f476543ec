package unnamed

import android.bluetooth.BluetoothDevice
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

/** BluetoothConnector's line on the device Android knows under [address], with its type. */
class RemoteDeviceLogger(
    val timestamp: Instant,
    val device: BluetoothDevice,
    val address: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var text = buildString {
            append("[")
            append(timestamp.format(dateTimeFormat, utcOffset))
            append("] ")
            append("Remote device $address: type ${device.type}")
        }
        for (interceptor in interceptors) {
            text = interceptor.intercept(DebugLevel, text)
        }
        for (sink in sinks) {
            sink.write(DebugLevel, text)
        }
    }
}

package unnamed

import android.bluetooth.BluetoothDevice
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope

/** BluetoothConnector's line on the device Android knows under [address], with its type. */
class RemoteDeviceLogger(
    val timestamp: Instant,
    val device: BluetoothDevice,
    val address: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = Logger.emitLine(timestamp, DebugLevel, "Remote device $address: type ${device.type}")
}

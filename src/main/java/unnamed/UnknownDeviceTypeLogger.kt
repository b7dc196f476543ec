package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope

/** BluetoothConnector's line when Android does not know the type of the device at [address]. */
class UnknownDeviceTypeLogger(
    val timestamp: Instant,
    val address: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = Logger.emitLine(timestamp, InfoLevel, "Unknown device type for $address, scanning for it")
}

/*
 * Looks up a Bluetooth device by address through the system BluetoothManager. It returns false
 * when Android reports the device type as unknown and true for any other type. Log messages are
 * launched on the logger's scope, stamped with the instant of the call, and only when sinks exist
 * and the minimum priority permits. An unknown type also triggers a scan filtered on the address
 * before returning.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import com.dalbevio.init.AppContextHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.n
import kotlinx.coroutines.launch

class BluetoothConnector(
    private val address: String,
) : suspend (CoroutineScope) -> Boolean {
    /** The connection check builds it as a suspend lambda, with its completion. */
    constructor(address: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(address)

    override suspend fun invoke(p1: CoroutineScope): Boolean {
        val manager = AppContextHolder.appContext
            .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val adapter = manager.adapter
        // Throws IllegalArgumentException if the address is not a valid Bluetooth address string.
        val device = adapter.getRemoteDevice(address)

        // Logging is skipped when there are no sinks or the minimum priority is below 3. The
        // unknown-type message uses threshold 2.
        if (Logger.sinks.isNotEmpty() && 3 <= Logger.minLevel.priority) {
            val instant = Logger.clock.now()
            Logger.scope.launch(block = RemoteDeviceLogger(instant, device, address))
        }

        val result = when (device.type) {
            BluetoothDevice.DEVICE_TYPE_UNKNOWN -> {
                if (Logger.sinks.isNotEmpty() && 2 <= Logger.minLevel.priority) {
                    val instant = Logger.clock.now()
                    Logger.scope.launch(block = UnknownDeviceTypeLogger(instant, address))
                }

                // Only scan filter builders are supported.
                if (ScanFilterBuilder::class != ScanFilterBuilder::class) {
                    throw IllegalArgumentException("Unknown builder type: ${ScanFilterBuilder::class}")
                }

                // The filter carries only the address. The outcome of this call does not change
                // the false result.
                CacheHolder.cacheInstance().scan(BleScanFilter(null, address, null), false).n()

                false
            }

            else -> true
        }

        return result
    }
}

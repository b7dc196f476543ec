// Stand-in: a BLE connection library's frame of connectSession, which ConnectSessionCoroutine.kt
// builds under the name UpdateReadingContinuation (an import alias there: the built class of that
// name is the transfer's frame, of other fields). It sends the state a connection reached to the
// collector.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope

@Suppress("UNUSED_PARAMETER")
class ConnectionUpdateContinuation(
    descriptor: ConnectionDescriptor,
    state: InternalDeviceConnectionState,
    manager: DeviceConnectionManager,
    gattDelegate: BluetoothGattDelegate,
    private val collector: ProducerScope<Any?>,
    completion: Continuation<*>?,
) {
    suspend fun resume(reached: InternalDeviceConnectionState) {
        collector.send(reached)
    }
}

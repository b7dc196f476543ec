// Stand-in: a BLE connection library's connection manager (its internals exist nowhere), with the
// one member ConnectSessionCoroutine.kt calls. No device is driven: the session reaches the target
// state at once, and the frame hands it on.
package unnamed

import kotlinx.coroutines.CoroutineScope

class DeviceConnectionManager {
    @Suppress("UNUSED_PARAMETER")
    suspend fun executeConnection(
        descriptor: ConnectionDescriptor,
        currentState: InternalDeviceConnectionState,
        gattDelegate: BluetoothGattDelegate,
        state: InternalDeviceConnectionState,
        targetState: InternalDeviceConnectionState,
        scope: CoroutineScope,
        isInitialConnection: Boolean,
        frame: ConnectionUpdateContinuation,
    ) {
        frame.resume(targetState)
    }
}

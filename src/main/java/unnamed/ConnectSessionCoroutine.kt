/*
 * Starts a connection run for this manager by reading the state currently held in session and
 * passing it to executeConnection. The caller's continuation is wrapped in an update continuation
 * that also carries the descriptor, the starting state, the manager and the GATT delegate.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import unnamed.ConnectionUpdateContinuation as UpdateReadingContinuation

/**
 * Runs the connection routine in [scope], starting from the state currently held by [session].
 */
internal suspend fun DeviceConnectionManager.connectSession(
    descriptor: ConnectionDescriptor,
    session: Ref.ObjectRef<InternalDeviceConnectionState>,
    gattDelegate: BluetoothGattDelegate,
    state: InternalDeviceConnectionState,
    targetState: InternalDeviceConnectionState,
    isInitialConnection: Boolean,
    continuation: Wb.z_2,
    scope: CoroutineScope,
) {
    // Read once: later changes to session.element do not reach this call.
    val currentState = session.element
    // The scope goes before isInitialConnection here, which is the reverse of this function's own
    // parameter order.
    executeConnection(
        descriptor,
        currentState,
        gattDelegate,
        state,
        targetState,
        scope,
        isInitialConnection,
        UpdateReadingContinuation(descriptor, state, this, gattDelegate, continuation, null),
    )
}

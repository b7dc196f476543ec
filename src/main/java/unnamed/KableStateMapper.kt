/*
 * Translates each Kable peripheral state into the SDK's connection state and publishes it on the
 * owner in two places. It first sets the result as the current value of one state flow, then emits
 * it on the mutable flow. A disconnection's reason comes either from the owner's
 * pending-disconnect flag or from the status Kable reports.
 */
package unnamed

import com.juul.kable.State
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.connection.DisconnectionReason

class KableStateMapper(private val owner: BleConnection) : suspend (State) -> Unit {
    override suspend fun invoke(kableState: State) {
        // Reads and clears the flag in one step on a Disconnected state, so only that state consumes
        // a pending explicit disconnect.
        val andSet: Boolean = kableState is State.Disconnected && this.owner.busyFlag.getAndSet(false)
        val value: ConnectionState
        if (kableState is State.Disconnected) {
            val disconnected: DisconnectionReason
            // A pending explicit disconnect takes precedence over the reported status.
            if (andSet) {
                disconnected = DisconnectionReason.ExplicitDisconnect
            } else {
                val status: State.Disconnected.Status? = kableState.status
                // Timeout and Failed map to their own reasons, either side disconnecting maps to
                // ConnectionLost, Cancelled maps to ExplicitDisconnect, and a null or any other
                // status maps to ConnectionUnknown. For example, Disconnected with status Timeout
                // and the flag false gives Disconnected(ConnectionTimeout); with the flag true it
                // gives ExplicitDisconnect and clears the flag.
                disconnected = if (status == State.Disconnected.Status.Timeout) {
                    DisconnectionReason.ConnectionTimeout
                } else if (status == State.Disconnected.Status.Failed) {
                    DisconnectionReason.ConnectionFailed
                } else if (status == State.Disconnected.Status.PeripheralDisconnected || status == State.Disconnected.Status.CentralDisconnected) {
                    DisconnectionReason.ConnectionLost
                } else if (status == State.Disconnected.Status.Cancelled) {
                    DisconnectionReason.ExplicitDisconnect
                } else if (status == null) {
                    DisconnectionReason.ConnectionUnknown
                } else {
                    DisconnectionReason.ConnectionUnknown
                }
            }
            value = ConnectionState.Disconnected(disconnected)
        } else if (kableState is State.Connecting) {
            value = ConnectionState.Connecting
        } else if (kableState is State.Connected) {
            value = ConnectionState.Connected
        } else if (kableState == State.Disconnecting) {
            value = ConnectionState.Disconnecting
        } else {
            // Any other Kable state ends the call with an exception before either flow is updated.
            throw NoWhenBranchMatchedException()
        }
        this.owner.connectionStateFlow.value = value
        this.owner.connectionStateMutable.emit(value)
    }
}

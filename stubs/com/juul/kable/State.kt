// Stand-in for Kable's (com.juul.kable) connection State: Connecting, Connected, Disconnecting,
// Disconnected with its status.
package com.juul.kable

import kotlinx.coroutines.CoroutineScope

sealed class State {
    sealed class Connecting : State() {
        data object Bluetooth : Connecting()
        data object Services : Connecting()
        data object Observes : Connecting()
    }

    /** [scope] is cancelled when the connection ends. */
    class Connected(val scope: CoroutineScope) : State() {
        override fun toString() = "Connected"
    }

    data object Disconnecting : State()

    /** [status] is null for a disconnect the central asked for. */
    data class Disconnected(val status: Status? = null) : State() {
        sealed class Status {
            data object PeripheralDisconnected : Status()
            data object CentralDisconnected : Status()
            data object Failed : Status()
            data object Timeout : Status()
            data object Cancelled : Status()
        }
    }
}

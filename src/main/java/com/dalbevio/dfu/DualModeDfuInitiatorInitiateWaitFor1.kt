package com.dalbevio.dfu

import com.dalbevio.sdk.core.connection.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.o
import scope.TaskScope

// Suspends until the flow emits a disconnected connection state.
internal fun dualModeDfuInitiatorInitiateWaitFor1(connectionStates: Flow<*>): suspend TaskScope.() -> Unit = {
    connectionStates.o { it is ConnectionState.Disconnected }
}

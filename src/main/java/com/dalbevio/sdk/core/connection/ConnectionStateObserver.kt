package com.dalbevio.sdk.core.connection

import kotlinx.coroutines.flow.Flow

/**
 * Offers both a live flow of states and a one-shot suspending read of the latest one.
 */
public interface ConnectionStateObserver {
    /**
     * Observe the current state of the connection to the device.
     *
     * @return A flow of connection states.
     */
    public fun observeConnectionState(): Flow<ConnectionState>

    /**
     * Get the last known connection state from the device.
     *
     * @return The last connection state of the device.
     */
    public suspend fun getLastConnectionState(): ConnectionState
}

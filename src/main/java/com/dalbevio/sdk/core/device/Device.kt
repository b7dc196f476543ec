package com.dalbevio.sdk.core.device

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.connection.ConnectionStateObserver
import kotlinx.coroutines.flow.Flow

/**
 * Restates both ConnectionStateObserver members, so connection state is read from the device
 * itself. connect and disconnect are meant to be used as a pair. requestDisconnection is declared
 * as a separate call from disconnect.
 */
public interface Device : ConnectionStateObserver {
    /**
     * Get the device's Model.
     */
    public val model: DeviceModel

    /**
     * Unique identifier for this device.
     */
    public fun id(): String

    /**
     * Connect to the device.
     *
     * In order to disconnect from the device use the [disconnect] method.
     *
     */
    public suspend fun connect()

    /**
     * Disconnect from the device.
     *
     * In order to connect to the device use the [connect] method.
     */
    public suspend fun disconnect()

    /**
     * Reboot the device.
     */
    public suspend fun reboot()

    /**
     * Get the last known connection state from the device.
     *
     * @return The last connection state of the device.
     */
    override suspend fun getLastConnectionState(): ConnectionState

    /**
     * Observe the current state of the connection to the device.
     *
     * @return A flow of connection states.
     */
    override fun observeConnectionState(): Flow<ConnectionState>

    /**
     * Request a disconnection from the device.
     */
    public suspend fun requestDisconnection()

    /**
     * Get the module descriptor of the device.
     */
    public suspend fun getModuleDescriptor(): ModuleDescriptor

    /**
     * Get the module descriptor of the device's module on [side].
     */
    public suspend fun getModuleDescriptor(side: DeviceSide): ModuleDescriptor =
        unnamed.withSide(side) { getModuleDescriptor() }
}

package com.dalbevio.sdk.core.device

import kotlinx.coroutines.flow.Flow

/**
 * Contract for managing and monitoring the lifecycle of Dalbevio devices within the SDK.
 */
interface DeviceRegistry {

    /**
     * Represents a change of a device within the registry.
     */
    sealed class DeviceEvent {
        /**
         * Every event subtype carries the device it concerns, so a collector can read device
         * before checking which subtype it got.
         */
        abstract val device: Device
        /**
         * As data classes, two events of one subtype for equal devices compare equal.
         */
        data class Registered(override val device: Device) : DeviceEvent()
        data class Unregistered(override val device: Device) : DeviceEvent()
        data class Attached(override val device: Device) : DeviceEvent()
    }

    /** All currently registered [Device]s. */
    val allRegistered: Set<Device>

    /** All currently attached [Device]s. */
    val allAttached: Set<Device>

    /**
     * Adds a device to the registry.
     */
    suspend fun register(device: Device)

    /**
     * Removes a device from the registry.
     */
    suspend fun unregister(device: Device)

    /**
     * Attaches a device to the registry.
     */
    suspend fun attach(device: Device)

    /**
     * Detaches a device from the registry.
     */
    suspend fun detach(device: Device)

    /**
     * Detaches all devices from the registry.
     */
    suspend fun detachAll()

    /** Returns true if a device with the given id is registered. */
    fun isRegistered(deviceId: String): Boolean

    /** Retrieves a [Device] by its unique ID. */
    operator fun get(id: String): Device?

    /** Suspend until a device with the given id has been registered. */
    suspend fun waitForRegistration(deviceId: String)

    /**
     * Provides a reactive stream of device lifecycle events.
     */
    fun observeDevices(): Flow<DeviceEvent>
}

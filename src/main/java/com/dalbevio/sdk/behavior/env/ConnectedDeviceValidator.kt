/*
 * Ensures one device is registered and connected. validate compares the registry entry's last
 * connection state with Connected. fix attaches the device when it is missing, connects it, then
 * runs validate again to confirm the result.
 */
package com.dalbevio.sdk.behavior.env

import kotlinx.coroutines.withTimeout as c
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.device.DeviceModel
import com.dalbevio.sdk.core.device.DeviceRegistry
import com.dalbevio.sdk.core.exception.DeviceNotConnectedException
import kotlin.time.Duration.Companion.minutes
import unnamed.DeviceConfig
import unnamed.RetryPolicyDefaults
import unnamed.attachDevice

class ConnectedDeviceValidator(
    private val deviceId: String,
    private val deviceRegistry: DeviceRegistry
) : EnvironmentValidator {

    override suspend fun validate(): Boolean {
        // An unregistered device counts as not connected.
        val device = deviceRegistry[deviceId] ?: return false
        return device.getLastConnectionState() == ConnectionState.Connected
    }

    override suspend fun fix() {
        // Connects within a one-minute timeout, attaching the device first if it is not registered
        c(1.minutes) {
            // A newly attached device always uses model ZT5LV5B2 and a ModuleDescriptor built from
            // this deviceId, with default retry and connection configs.
            val device = deviceRegistry[deviceId]
                ?: attachDevice(
                    model = DeviceModel.ZT5LV5B2,
                    moduleDescriptor = ModuleDescriptor(deviceId),
                    retryPolicy = RetryPolicyDefaults(),
                    connectionConfig = DeviceConfig()
                )
            // If connecting and re-validating take longer than one minute, withTimeout cancels the
            // block with a TimeoutCancellationException.
            device.connect()
            // A connect call that returns without reaching Connected raises
            // DeviceNotConnectedException instead of passing silently.
            if (!validate()) {
                throw DeviceNotConnectedException()
            }
        }
    }

}

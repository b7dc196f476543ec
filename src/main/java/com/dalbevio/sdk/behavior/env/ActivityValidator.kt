/*
 * Checks that no activity is running on one registered device and stops one if it is. validate
 * passes only when the device is in the registry and its ActivitySource reports nothing running.
 */
package com.dalbevio.sdk.behavior.env

import com.dalbevio.sdk.core.device.DeviceRegistry
import unnamed.ActivitySource
import unnamed.retrieveService

class ActivityValidator(
    val deviceId: String,
    private val deviceRegistry: DeviceRegistry,
) : EnvironmentValidator {

    override suspend fun validate(): Boolean {
        // An unregistered device fails validation, and fix returns without doing anything for it.
        val device = deviceRegistry[deviceId] ?: return false
        val source = device.retrieveService(ActivitySource::class)
        return source.isActivityRunning().not()
    }

    override suspend fun fix() {
        val device = deviceRegistry[deviceId] ?: return
        val source = device.retrieveService(ActivitySource::class)
        if (source.isActivityRunning()) {
            source.stopActivity()
        }
    }
}

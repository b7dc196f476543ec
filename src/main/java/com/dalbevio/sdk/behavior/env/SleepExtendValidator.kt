package com.dalbevio.sdk.behavior.env

import com.dalbevio.sdk.core.device.DeviceRegistry
import unnamed.Logger
import unnamed.RequestManager
import unnamed.SleepInhibit
import unnamed.runPeerLinkLogged

/**
 * [EnvironmentValidator] implementation that sends a sleep inhibit command to a
 * wearable device.
 *
 * @param extraSleepSeconds Sleep inhibit duration in seconds, sent with [SleepInhibit].
 * @param deviceId Registry ID of the target wearable device.
 * @param deviceRegistry Live registry used to look up and control the device.
 */
class SleepExtendValidator(
    private val extraSleepSeconds: Int,
    private val deviceId: String,
    private val deviceRegistry: DeviceRegistry
) : EnvironmentValidator {
    /**
     * Validation is not performed.
     *
     * @return always `false`.
     */
    override suspend fun validate(): Boolean {
        // This is a fixed result: the device state is never read, so every check reports the
        // condition as unmet.
        return false
    }

    /**
     * Sends a [SleepInhibit] command with [extraSleepSeconds] through [runPeerLinkLogged].
     * Logs a warning if the device is not a [RequestManager] in [deviceRegistry].
     * Any failure is caught and discarded.
     */
    override suspend fun fix() {
        // runCatching discards its result, so any exception from the lookup or the send is dropped
        // and fix never throws.
        runCatching {
            val device = deviceRegistry[deviceId]
            // A registered device that is not a RequestManager is logged the same way as a missing
            // one.
            if (device is RequestManager) {
                device.runPeerLinkLogged(SleepInhibit(extraSleepSeconds))
            } else {
                Logger.warning { "Device with ID $deviceId not found for SleepExtendValidator" }
            }
        }
    }
}

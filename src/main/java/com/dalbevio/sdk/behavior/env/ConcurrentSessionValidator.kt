/*
 * Passes only while the session manager has no active session for this device; fix cannot clear a
 * conflicting session and always throws ConcurrentSessionException.
 */
package com.dalbevio.sdk.behavior.env

import com.dalbevio.sdk.behavior.SessionManager
import com.dalbevio.sdk.exception.ConcurrentSessionException

class ConcurrentSessionValidator(
    val deviceId: String,
    val sessionManager: SessionManager
) : EnvironmentValidator {
    override suspend fun validate(): Boolean {
        return sessionManager.getActiveSessionByDevice(deviceId) == null
    }

    override suspend fun fix() {
        throw ConcurrentSessionException("Another session is already active for device $deviceId")
    }

}

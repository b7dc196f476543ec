/*
 * Contract for storing sessions and looking them up by ref, by device or as the current one, for
 * clearing them, and for observing the full session list as a Flow.
 */
package com.dalbevio.sdk.behavior

import kotlinx.coroutines.flow.Flow

interface SessionManager {

    fun getActiveSessionByDevice(deviceId: String): Session?

    suspend fun getAll(): List<Session>

    suspend fun getCurrent(): Session?

    suspend fun getByRef(ref: String): Session?

    suspend fun getCurrentByDevice(deviceId: String): Session?

    suspend fun setCurrent(session: Session)

    suspend fun clear()

    fun observeSessionsChanges(): Flow<List<Session>>
}

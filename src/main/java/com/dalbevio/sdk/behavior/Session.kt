/*
 * Immutable snapshot of a session: its ref, device descriptor, user, optional start and end times,
 * state and activity ids. Validations, sync state and sync stage are internal, and only this
 * module can construct one.
 */
package com.dalbevio.sdk.behavior

import com.dalbevio.sdk.analysis.SyncStage
import com.dalbevio.sdk.core.ModuleDescriptor
import unnamed.Timestamp2

data class Session internal constructor(

    val ref: String,

    val deviceDescriptor: ModuleDescriptor,

    val userId: String,

    val startTimestamp: Timestamp2?,

    val endTimestamp: Timestamp2?,

    val state: SessionState,

    val activities: List<String> = emptyList(),

    internal val validations: List<String> = emptyList(),

    val tz: String? = null,

    internal val syncState: Int? = null,

    internal val syncStage: SyncStage = SyncStage.NONE
)

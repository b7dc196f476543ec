/*
 * Immutable record of one activity: its id, connection type, and start and end timestamps.
 */
package com.dalbevio.sdk.behavior

import unnamed.ConnectionType

data class ActivityInfo(
    val id: String,

    val activityType: ConnectionType,

    val startTimestamp: Long,

    val endTimestamp: Long
)

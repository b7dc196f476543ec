/*
 * Holds one device session as a data class of sixteen read-only fields. The four start and end
 * timestamps, device serial and info, and sync state may be null. Equality and copy cover all
 * sixteen fields.
 */
package com.dalbevio.sdk

data class Session(
    val ref: String,
    val deviceId: String,
    val deviceName: String,
    val deviceSerial: String?,
    val deviceInfo: String?,
    val userId: String,
    val startDeviceTimestamp: Long?,  // optional value
    val startRealTimestamp: Long?,    // optional value
    val endDeviceTimestamp: Long?,    // optional value
    val endRealTimestamp: Long?,      // optional value
    val state: String,
    val activities: String,
    val validations: String,
    val isCurrent: Boolean,
    val syncState: Long?,
    val syncStage: String,
)

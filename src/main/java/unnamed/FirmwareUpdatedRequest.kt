/*
 * Five required string fields serialized together, plus a top-level factory that builds this type
 * from differently named arguments.
 */
package unnamed

import kotlinx.serialization.Serializable

/**
 * MarkUpdatedRequest passes deviceCode as code, moduleCode as arch, moduleVersion as version,
 * updatedAt as timestamp and timezoneId as tz.
 */
@Serializable
data class FirmwareUpdatedRequest(
    val code: String,
    val arch: String,
    val version: String,
    val timestamp: String,
    val tz: String
)

/** A FirmwareUpdatedRequest built with the names the DFU client uses. */
fun MarkUpdatedRequest(deviceCode: String, moduleCode: String, moduleVersion: String, updatedAt: String, timezoneId: String) =
    FirmwareUpdatedRequest(code = deviceCode, arch = moduleCode, version = moduleVersion, timestamp = updatedAt, tz = timezoneId)

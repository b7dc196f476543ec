package unnamed

import kotlinx.serialization.Serializable

/**
 * Timestamp and tz stay plain strings; nothing here parses or validates them.
 */
@Serializable
data class FirmwareUpdatedRequest(
    val code: String,
    val arch: String,
    val version: String,
    val timestamp: String,
    val tz: String
)

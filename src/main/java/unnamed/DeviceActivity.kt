/*
 * Immutable record of a device activity, where endTime may be null.
 */
package unnamed

data class DeviceActivity(
    val id: String,
    val code: String,
    val type: ConnectionType,
    val startTime: Timestamp2,
    val endTime: Timestamp2?,
    val tracked: Boolean
)

package unnamed

import kotlinx.serialization.Serializable

/**
 * fwVersion may be absent from decoded input, in which case it stays null.
 */
@Serializable
data class ActivityChunk(
	val timestamp: Long,
	val tz: String,
	val code: String,
	val fwVersion: String? = null,
	val data: BufferContainer
)

/** An ActivityChunk built with the names the syncer uses (one activity point). */
fun ActivityPoint(startTime: Long, tz: String, deviceId: String, firmVersion: String?, metrics: BufferContainer) =
    ActivityChunk(timestamp = startTime, tz = tz, code = deviceId, fwVersion = firmVersion, data = metrics)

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

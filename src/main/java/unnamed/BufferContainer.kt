package unnamed

import kotlinx.serialization.Serializable

/**
 * A type missing from decoded input falls back to "Buffer"; data is required.
 */
@Serializable
data class BufferContainer(
	val type: String = "Buffer",
	val data: String
)

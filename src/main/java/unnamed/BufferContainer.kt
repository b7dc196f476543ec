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

/** A BufferContainer built with the names the syncer uses (one point's metrics). */
fun ActivityMetric(type: String, data: String) = BufferContainer(type = type, data = data)

/*
 * Holds the serializable body of a request that creates one activity from its chunks, with
 * activityType defaulting to "mobility".
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ActivityCreateRequest(
	val activityId: String,
	val activityType: String = "mobility",
	val chunks: List<ActivityChunk>,
	val code: String,
	val end: String,
	val start: String,
	val tz: String
)

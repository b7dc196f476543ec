package unnamed

import kotlinx.serialization.Serializable

/**
 * Every field is optional, so a partial or empty response object still decodes.
 */
@Serializable
data class ActivityCreateResponse(
	val id: String? = null,
	val status: String? = null,
	val activityIdentifier: String? = null,
	val activityType: String? = null
) {
	/** The created activity's id, as the syncer compares it with the session's. */
	val activityId: String? get() = activityIdentifier
}

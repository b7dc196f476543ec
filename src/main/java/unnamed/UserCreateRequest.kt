/*
 * Serializable user-creation body; attributes default to an empty map when not given.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class UserCreateRequest constructor(
    val userId: String,
    val attributes: Map<String, String> = emptyMap(),
    val timestamp: String,
    val tz: String
)

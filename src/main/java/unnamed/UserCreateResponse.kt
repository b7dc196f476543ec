/*
 * Serializable user-creation response; every field is nullable with default null, so absent JSON
 * keys decode without error.
 */
package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class UserCreateResponse(
    val userId: String? = null,
    val attributes: Map<String, JsonElement>? = null,
    val id: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val organizationId: String? = null,
    val appId: String? = null,
)

/*
 * Serializable scan request; omitted status decodes as "SUCCESS" and omitted attributes as an
 * empty map.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class UserScanRequest(
    val code: String,
    val status: String = "SUCCESS",
    val timestamp: String,
    val tz: String,
    val attributes: Map<String, String> = emptyMap(),
) : RegistrationRequest

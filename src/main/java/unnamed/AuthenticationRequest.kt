package unnamed

import kotlinx.serialization.Serializable

/**
 * Represents an authentication request for the API.
 */
@Serializable
data class AuthenticationRequest(
	val apikey: String,
	val secret: String
)

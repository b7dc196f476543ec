package unnamed

import kotlinx.serialization.Serializable

/**
 * A response from the API after authenticating using the provided credentials.
 *
 * @property accessToken The issued access token, if any.
 */
@Serializable
data class AuthenticationResponse(
	val accessToken: String? = null
) {
	/** The access token under the name the client reads. */
	val token: String? get() = accessToken
}

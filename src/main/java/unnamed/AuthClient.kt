package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import app.http.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess

/**
 * Authentication client for the cloud REST API.
 */
public class AuthClient(
    private val username: String,
    private val password: String,
    private val baseUrl: String,
    private val httpClient: HttpClient
) {
    /** This client's token, for its own username, password and baseUrl. */
    private var cachedToken: String? = null

    /** The bearer token for the clients' requests: the cached one, else a new one. */
    public suspend fun getToken(): String = authenticate()

    /**
     * Authenticate with username and password and return a token.
     * Token is cached and reused for subsequent requests.
     * 
     * @throws Exception if authentication fails
     */
    public suspend fun authenticate(): String {
        // Once a token is cached, no request is ever made again; nothing here clears it.
        if (cachedToken != null) {
            return cachedToken!!
        }

        try {
            val request = AuthenticationRequest(
                apikey = username,
                secret = password
            )

            // Failures are logged here and rethrown, then logged again by the outer catch.
            val response: HttpResponse = runCatching {
                httpClient.post("$baseUrl/auth/authenticate") {
                    contentType(ContentType.Application.Json)
                    setBody(request)
                }
            }.getOrElse { error ->
                logW { "✗ Authentication request failed: $error" }
                throw error
            }

            if (response.status.isSuccess()) {
                val authResponse = runCatching {
                    response.body<AuthenticationResponse>()
                }.getOrElse { error ->
                    logW { "✗ Failed to read authentication response: $error" }
                    throw error
                }
                val token = authResponse.token
                // A successful status without a token still fails, and nothing is cached.
                if (token != null) {
                    cachedToken = token
                    logD { "✓ Authentication successful, token cached" }
                    return token
                } else {
                    logW { "✗ Authentication failed: No token in response" }
                    throw Exception("Authentication response missing token")
                }
            } else {
                logW { "✗ Authentication failed: ${response.status.value}" }
                throw Exception("Authentication failed with status ${response.status.value}")
            }
        } catch (e: Exception) {
            // Every failure is rethrown unchanged after logging, so callers see the original
            // exception.
            logW { "✗ Failed to authenticate: $e" }
            throw e
        }
    }
}

/*
 * Wraps an already received response so that its body is served from a stored byte array.
 */
package net.sydalor

import Z9.b_2
import app.http.c_2
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.ByteReadChannel

/**
 * Client call whose response body is served from an already read byte array.
 */
class ByteArrayHttpClientCall(
    client: HttpClient,
    requestData: b_2,
    response: c_2,
    private val responseBody: ByteArray,
) : X9.a_2(client) {

    private val completed: Boolean = true

    /**
     * Runs after responseBody and completed are set, because initializers run in declaration
     * order, so the response built here can read the bytes.
     */
    init {
        this.b = RequestDataDelegate(this, requestData)
        this.c = CachedHttpResponse(this, responseBody, response)
    }

    override fun b(): Boolean = completed

    override suspend fun f(): ByteReadChannel = android.support.v4.media.session.b_2.d(responseBody)
}

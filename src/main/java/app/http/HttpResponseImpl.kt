/*
 * Presents a response for an HttpClientCall. Status, version, request and response times, headers,
 * body and coroutine context are read from responseData once at construction, and the overridden
 * accessors return those stored values.
 */
package app.http

import io.ktor.client.call.HttpClientCall
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel

import kotlin.coroutines.CoroutineContext

class HttpResponseImpl(
    private val call: HttpClientCall,
    responseData: Z9.g_2
) : c_2() {

    override val coroutineContext: CoroutineContext = responseData.f

    private val status: HttpStatusCode = responseData.a
    override fun f(): HttpStatusCode {
        return status
    }

    override fun x() = call

    override fun g() = version

    private val version: HttpProtocolVersion = responseData.d

    override fun c() = requestTime

    private val requestTime: GMTDate = responseData.b

    override fun d() = responseTime

    private val responseTime: GMTDate = responseData.g

    override fun b() = body

    /**
     * A body that is not a ByteReadChannel, including null, falls back to the empty channel, so
     * b() never returns null.
     */
    private val body: ByteReadChannel = (responseData.e)as? ByteReadChannel ?: ByteReadChannel.Companion.empty

    override fun a() = headers

    private val headers: Headers = responseData.c

}

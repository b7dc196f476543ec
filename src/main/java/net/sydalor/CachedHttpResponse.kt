/*
 * Replays a finished response. Status, protocol, times and headers are copied from the origin once
 * at construction, and the body comes from saved bytes, so reads never go back to the origin.
 */
package net.sydalor

import Ub.H_2
import app.http.c_2
import io.ktor.client.call.HttpClientCall
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.o_2
import kotlin.coroutines.CoroutineContext

/**
 * Response of a [ByteArrayHttpClientCall] that replays its body from saved bytes.
 */
class CachedHttpResponse(
    private val call: ByteArrayHttpClientCall,
    bodyBytes: ByteArray,
    origin: c_2,
) : c_2() {

    private val job = H_2.c()

    private val statusCode: HttpStatusCode = origin.f()
    private val protocolVersion: HttpProtocolVersion = origin.g()
    private val requestTime: GMTDate = origin.c()
    private val responseTime: GMTDate = origin.d()
    private val headers: Headers = origin.a()
    override val coroutineContext: kotlin.coroutines.CoroutineContext =
        origin.coroutineContext + job

    /**
     * Built once here, so b() returns this same object every time, unlike the call's f(), which
     * builds a new one on each call.
     */
    private val body: o_2 = android.support.v4.media.session.b_2.d(bodyBytes)

    override fun a(): Headers = headers

    override fun b(): ByteReadChannel = body

    override fun c(): GMTDate = requestTime

    override fun d(): GMTDate = responseTime

    override fun f(): HttpStatusCode = statusCode

    override fun g(): HttpProtocolVersion = protocolVersion

    /**
     * Returns the owning call, which in turn holds this response.
     */
    override fun x(): HttpClientCall = call
}

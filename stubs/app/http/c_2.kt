// Stand-in: ktor's HttpResponse under its R8 name and R8 members, as the responses the first
// commit builds subclass it (HttpResponseImpl, CachedHttpResponse) and HttpResponseException takes
// it: f status, x call, g version, c request time, d response time, b the body channel, a headers,
// and the response's coroutine context. (The real io.ktor HttpResponse can't be their base: their
// own fields carry its property names.)
package app.http

import io.ktor.client.call.HttpClientCall
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.CoroutineScope

abstract class c_2 : CoroutineScope {
    abstract fun f(): HttpStatusCode
    abstract fun x(): HttpClientCall
    abstract fun g(): HttpProtocolVersion
    abstract fun c(): GMTDate
    abstract fun d(): GMTDate
    abstract fun b(): ByteReadChannel
    abstract fun a(): Headers

    override fun toString(): String = "HttpResponse[${f()}]"
}

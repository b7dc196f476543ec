// Stand-in: ktor's DelegatedResponse over the R8 response (c_2): the origin response with other
// content, belonging to the delegating call.
package app.http

import io.ktor.client.call.HttpClientCall
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

class DelegatingResponse(
    private val call: DelegatingCall,
    private val content: ByteReadChannel,
    private val origin: c_2,
) : c_2() {
    override val coroutineContext: CoroutineContext get() = origin.coroutineContext

    override fun f(): HttpStatusCode = origin.f()

    override fun x(): HttpClientCall = call

    override fun g(): HttpProtocolVersion = origin.g()

    override fun c(): GMTDate = origin.c()

    override fun d(): GMTDate = origin.d()

    override fun b(): ByteReadChannel = content

    override fun a(): Headers = origin.a()
}

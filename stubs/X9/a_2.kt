// Stand-in: ktor's HttpClientCall under its R8 name and R8 members, as the saved call subclasses
// it: the real HttpClientCall, with b / c = its request / response as the R8 types hold them
// (Z9.b_2, app.http.c_2), b() = whether the body may be read twice, f() = the response content.
package X9

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.ByteReadChannel

abstract class a_2(client: HttpClient) : HttpClientCall(client) {
    lateinit var b: Z9.b_2

    lateinit var c: app.http.c_2

    open fun b(): Boolean = false

    open suspend fun f(): ByteReadChannel = c.b()

    final override val allowDoubleReceive: Boolean
        get() = b()

    final override suspend fun getResponseContent(): ByteReadChannel = f()
}

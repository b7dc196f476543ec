// Stand-in: ktor's OkHttp engine under its R8 name: a = the OkHttp request of a ktor request's
// data (its url and method, no body); close ends the engine.
package io.ktor.client.engine.okhttp

import java.io.Closeable
import okhttp3.Request
import request.RequestData

open class i : Closeable {
    var closed = false
        private set

    override fun close() {
        closed = true
    }

    companion object {
        @JvmStatic
        fun a(engine: i, data: RequestData): Request {
            check(!engine.closed) { "Client already closed" }
            return Request.Builder().url(data.url).method(data.method, null).build()
        }
    }
}

/*
 * Wraps request data so that every member goes to the delegate except x(), which returns the call
 * given at construction.
 */
package net.sydalor

import Z9.b_2
import io.ktor.client.call.HttpClientCall

class RequestDataDelegate private constructor(private val call: HttpClientCall, private val delegate: b_2) : b_2 by delegate {
    constructor(call: ByteArrayHttpClientCall, delegate: b_2) : this(call as HttpClientCall, delegate)
    constructor(call: X9.a_2, delegate: b_2) : this(call as HttpClientCall, delegate)

    override fun x(): HttpClientCall = call as? ByteArrayHttpClientCall ?: call as X9.a_2
}

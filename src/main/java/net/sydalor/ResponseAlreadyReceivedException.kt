/*
 * Error whose message names the call, formatted once at construction.
 */
package net.sydalor

import io.ktor.client.call.HttpClientCall

class ResponseAlreadyReceivedException(call: HttpClientCall) : IllegalStateException() {
    override val message: String = "Response already received: $call"
}

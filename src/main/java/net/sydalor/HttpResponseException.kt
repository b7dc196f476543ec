/*
 * Exception for failed HTTP responses that records a fixed numeric code, chosen by which
 * constructor was used.
 */
package net.sydalor

import app.http.c_2
import io.ktor.http.N_2

open class HttpResponseException : IllegalStateException {

    private val errorCode: Int

    constructor(message: String?, errorCode: Int) : super(message) {
        this.errorCode = errorCode
    }

    constructor(message: String?, throwable: Throwable?) : super(message, throwable) {
        errorCode = 6
    }

    /**
     * Puts the response's string form and the body text that was already read into the message,
     * and records code 2.
     */
    constructor(response: c_2, cachedResponseText: String) : super("Bad response: $response. Text: \"$cachedResponseText\"") {
        errorCode = 2
    }

    constructor(requestUrl: N_2) : super("The entry for url: $requestUrl was removed from cache") {
        errorCode = 5
    }

    constructor() : super() {
        errorCode = 7
    }

    override val cause: Throwable?
        get() = when (errorCode) {
            1 -> null
            else -> super.cause
        }
}

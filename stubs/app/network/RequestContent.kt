// Stand-in: ktor's OutgoingContent as a request's headers are merged: the content's own headers.
package app.network

import io.ktor.util.StringValues

class RequestContent(private val headers: StringValues) {
    fun headers(): StringValues = headers
}

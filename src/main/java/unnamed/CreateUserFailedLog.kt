/*
 * Logs at error level that a ZCloud create-user request failed, with a bracketed timestamp and the
 * HTTP status, then runs the interceptor chain and writes the result to every sink.
 */
package unnamed

import io.ktor.http.HttpStatusCode
import kotlinx.datetime.format
import kotlin.time.Instant

fun createUserFailedLog(now: kotlin.time.Instant, response: io.ktor.http.HttpStatusCode) {
    val builder = StringBuilder("[")
    builder.append(now.format(Logger2.timestampFormat, Logger2.offset)).append("] ")
    // Only the numeric code is written, so a 409 status gives "HTTP 409" with no reason phrase.
    var line = builder.append("ZCloud create user failed: HTTP ${response.value}").toString()
    val interceptors = Logger2.interceptors
    val level = ErrorLevel
    // Interceptors may rewrite the line before it reaches the sinks.
    if (interceptors.isNotEmpty()) {
        for (interceptor in interceptors) {
            line = interceptor.intercept(level, line)
        }
    }
    for (sink in Logger2.sinks) {
        sink.log(level, line)
    }
}

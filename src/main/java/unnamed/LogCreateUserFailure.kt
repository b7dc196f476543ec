/*
 * Logs a create-user failure at error level with the HTTP status code, after the usual timestamp
 * and filter chain.
 */
package unnamed

import io.ktor.http.HttpStatusCode
import kotlin.time.Instant
import kotlinx.datetime.format

internal class LogCreateUserFailure(
    private val time: Instant,
    private val status: HttpStatusCode,
) {

    fun invokeSuspend() {
        // Only the numeric code is logged, so a 404 status yields "HTTP 404" with no reason
        // phrase.
        val code = status.value
        val sb = StringBuilder()
        sb.append("[")
        sb.append(time.format(Logger2.dateTimeFormat, Logger2.utcOffset))
        sb.append("] ")
        sb.append("ZCloud create user failed: HTTP $code")
        var result = sb.toString()
        for (transform in Logger2.filters) {
            result = transform.formatMessage(ErrorLevel, result)
        }
        for (logger in Logger2.sinks) {
            logger.log(ErrorLevel, result)
        }
    }
}

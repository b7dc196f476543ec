/*
 * Logs at Error level a failed profile update, showing the numeric status, for example "HTTP 500".
 */
package unnamed

import io.ktor.http.HttpStatusCode
import kotlinx.datetime.format
import kotlin.time.Instant

internal fun Logger.logProfileUpdateFailed(timestamp: Instant, statusCode: HttpStatusCode) {
    val message = "[${timestamp.format(timestampFormat, utcOffset)}] ZCloud update user profile failed: HTTP ${statusCode.value}"
    var formattedMessage = message
    // Filters are chained in order, then all sinks receive the same final text.
    filters.forEach { filter ->
        formattedMessage = filter.formatMessage(LogLevel.Error, formattedMessage)
    }
    sinks.forEach { sink ->
        sink.log(LogLevel.Error, formattedMessage)
    }
}

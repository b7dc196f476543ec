/*
 * Logs a token authentication failure at error level, with the status value read from the
 * response. The message first passes through each interceptor, then goes to every sink.
 */
package unnamed

import kotlinx.datetime.format

import kotlin.time.Instant

private suspend fun authFailureLogCoroutine(startTime: Instant, response: aa.c_2) {
    var message = "[${startTime.format(Logger.dateTimeFormat, Logger.utcOffset)}] " +
            "ZCloudTokenProvider: Authentication failed with status ${response.f().a}"
    val level = ErrorLevel
    if (Logger.interceptors.isNotEmpty()) {
        for (interceptor in Logger.interceptors) {
            message = interceptor.intercept(level, message)
        }
    }
    for (sink in Logger.sinks) {
        sink.log(level, message)
    }
}

package unnamed

import kotlin.coroutines.Continuation
import kotlin.time.Instant
import kotlinx.datetime.format

/** Logs a line of the HTTP client's log at debug level, with the time it was logged. */
class LogClientMessage(
    private val instant: Instant,
    completion: Continuation<*>?,
    private val message: String,
) : suspend (Ub.E_2) -> Unit {

    override suspend fun invoke(scope: Ub.E_2) {
        var msg = "[${instant.format(Logger2.dateTimeFormat, Logger2.utcOffset)}] $message"
        for (transform in Logger2.handlers) {
            msg = transform.formatMessage(LogLevel.DEBUG, msg)
        }
        for (sink in Logger2.sinks) {
            sink.log(LogLevel.DEBUG, msg)
        }
    }
}

package unnamed

import kotlin.coroutines.Continuation
import kotlin.time.Instant

/** Logs a line of the HTTP client's log at debug level, with the time it was logged. */
class LogClientMessage(
    private val instant: Instant,
    completion: Continuation<*>?,
    private val message: String,
) : suspend (Ub.E_2) -> Unit {

    override suspend fun invoke(scope: Ub.E_2) {
        Logger.emitLine(instant, LogLevel.DEBUG, message)
    }
}

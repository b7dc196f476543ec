package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

/**
 * Info-level entry. A null deviceId is handed to labelValue as it is, not filtered out.
 */
class WaitingForRegistrationLogger(
    val timestamp: Instant,
    val deviceId: String?,
) : suspend (Ub.E_2) -> Unit {
    /** As Java callers build it, with a continuation it does not need. */
    constructor(timestamp: Instant, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?, deviceId: String?) :
        this(timestamp, deviceId)

    override suspend fun invoke(scope: Ub.E_2) {
        var str = StringBuilder()
            .append("[")
            .append(timestamp.format(Logger2.timeFormat, Logger2.offset))
            .append("] ")
            .append(Logger2.labelValue(deviceId, "Waiting for registration of device"))
            .toString()
        val interceptors = Logger2.interceptors
        val level = InfoLevel
        // Interceptors may rewrite the message before it reaches the sinks.
        if (interceptors.isNotEmpty()) {
            for (interceptor in interceptors) {
                // Interceptors run in list order, each rewriting the text left by the one before.
                str = interceptor.intercept(level, str)
            }
        }
        for (sink in Logger2.sinks) {
            // Every sink gets the same final string and level.
            sink.write(level, str)
        }
    }
}

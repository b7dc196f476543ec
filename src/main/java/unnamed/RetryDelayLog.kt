package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

// Logs at debug level that the upload is retried after the given delay.
class RetryDelayLog(
    private val timestamp: Instant, // Parameter 1: timestamp - The time the event occurred
    private val retryDelayMs: Long, // Parameter 2: retryDelayMs - The delay in milliseconds before retrying
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay is printed as given. For example, 2000 yields "ZCloudUploader: Retrying in
        // 2000ms...".
        var message = "[" + timestamp.format(Logger.timeFormat, Logger.timeOffset) + "] " +
            "ZCloudUploader: Retrying in ${retryDelayMs}ms..."
        val level = DebugLevel
        // Interceptors run in order, each rewriting the previous result.
        if (Logger.interceptors.isNotEmpty()) {
            for (interceptor in Logger.interceptors) {
                message = interceptor.intercept(level, message)
            }
        }
        for (sink in Logger.sinks) {
            sink.log(level, message)
        }
    }
}

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

// Logs that no data was downloaded for the owner's left side.
class NoDataLogAction(
    private val timestamp: Instant, // Parameter 1: timestamp - The time the action occurred
    private val owner: AbstractBase,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each interceptor receives the previous one's output, so the order of Logger.interceptors
     * decides the final text.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        var message = "[" + timestamp.format(Logger.timeFormat, Logger.timeOffset) + "] " +
            "No data downloaded for ${owner::class.simpleName} on left side"
        val level = WarningLevel
        if (Logger.interceptors.isNotEmpty()) {
            for (interceptor in Logger.interceptors) {
                message = interceptor.intercept(level, message)
            }
        }
        // Every sink gets the same intercepted message, always at warning level.
        for (sink in Logger.sinks) {
            sink.log(level, message)
        }
    }
}

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

// Logs at debug level that a characteristic is skipped because it is not notifiable.
class SkipObservationLog(
    private val timestamp: Instant, // Parameter 1: timestamp - The time the action occurred
    private val owner: PeripheralConnection, // Parameter 2: owner - The peripheral connection instance
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefix = "[" + timestamp.format(Logger.timeFormat, Logger.timeOffset) + "] "
        // The peripheral identifier wraps the text first, then labelValue adds the service UUID,
        // and the timestamp prefix goes outside both.
        val prefixed = Logger.prefixWith(owner.peripheral.identifier, "Skipping observation for non-notifiable characteristic")
        var message = prefix + Logger.labelValue(owner.serviceUuid.toString(), prefixed)
        val level = DebugLevel
        // Interceptors are chained, each rewriting the previous result.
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

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

// Logs at debug level the creation of a MsgAccessor for the device's default connection.
class MsgAccessorLog2(
    private val timestamp: Instant, // Parameter 1: The time at which the action occurred
    private val owner: ModularDevice, // Parameter 2: The ModularDevice instance associated with the action
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefix = "[" + timestamp.format(Logger.timeFormat, Logger.timeOffset) + "] "
        // mainSide is appended through its string form.
        val text = "Creating MsgAccessor for default connection " + owner.mainSide
        // prefixWith adds the device id to the text before the timestamp goes in front.
        var message = prefix + Logger.prefixWith(owner.id(), text)
        val level = DebugLevel
        // Interceptors chain in list order before any sink sees the message.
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

/*
 * Produces a deferred INFO log job describing a device registry event. The job is also wrapped in
 * a class that is a suspend function of CoroutineScope, so it can be launched as an object. The
 * timestamp is formatted with the Logger's format and offset, the text is transformed in turn and
 * then written to every sink.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.Instant

internal fun logDeviceEvent(timestamp: Instant, event: DeviceRegistry.DeviceEvent): suspend CoroutineScope.() -> Unit = {
    var message = "[${timestamp.format(Logger.timeFormat, Logger.utcOffset)}] ${Logger.describe(event, "Received device event")}"
    val level = INFO
    if (Logger.transformers.isNotEmpty()) {
        for (transformer in Logger.transformers) {
            message = transformer.transform(level, message)
        }
    }
    for (sink in Logger.sinks) {
        sink.log(level, message)
    }
}

/** DeviceEventCollector launches this line under this name, with a continuation it does not need. */
internal class LogDeviceEvent(
    private val timestamp: Instant,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    private val event: DeviceRegistry.DeviceEvent,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Builds the job afresh on each call and runs it with the given scope as its receiver; the
     * continuation passed to the constructor is never stored or used.
     */
    override suspend fun invoke(scope: CoroutineScope) = logDeviceEvent(timestamp, event)(scope)
}

/*
 * Builds a Debug-level log line describing an outgoing device request: the request, what response
 * it waits for, its timeout and whether a filter applies, prefixed with the device's id.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

internal fun CoroutineScope.requestLogCoroutine(
    timestamp: Instant,
    device: ModularDevice,
    request: ClassFilter,
    expectedResponse : KClass<*>,
    responseTimeout: Duration,
    responseFilter: ((ResponseClass) -> Any?)?
){
    val ts = timestamp.format(Logger.timestampFormat, Logger.utcOffset)
    var prefixDet = buildString{
        append("[")
        append(ts)
        append("] ")
    }
    val details = buildString {
        append("request $request")
        // Comparing against NoResponse::class picks the wording; any other class is shown by
        // simpleName, which can print null for anonymous classes.
        if (expectedResponse != NoResponse::class) {
            append(", expecting response ${expectedResponse.simpleName}")
        } else {
            append(", no response expected")
        }
        append(", timeout: $responseTimeout")
        // Only the presence of a filter is logged, not its logic.
        if (responseFilter != null) {
            append(", with filter")
        }
    }
    var finalDetail = prefixDet + Logger.prefixWith(device.id(), details)
    if (Logger.filters.isNotEmpty()) {
        for (filter in Logger.filters) {
            finalDetail = filter.transform(DebugLevel, finalDetail)
        }
    }
    for (sink in Logger.sinks) {
        sink.write(DebugLevel, finalDetail)
    }
}

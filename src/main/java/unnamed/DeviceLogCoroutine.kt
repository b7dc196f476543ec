/*
 * Formats a timestamped device event line, runs it through each Logger filter, and writes it to
 * every sink at DataLevel.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

internal fun CoroutineScope.deviceLogCoroutine(
    timestamp: Instant,
    type: String,
    side: DeviceSide?,
    label: String,
    value : String,
    action: Any?,
){
    val ts = timestamp.format(Logger.timestampFormat, Logger.utcOffset)
    val prefixDet = buildString{
        append("[")
        append(ts)
        append("] ")
    }
    // Null side yields nothing; e.g. type "imu", no side, label "mode: ", value "on" gives "(imu)
    // mode: ON".
    val sideStr = side?.toString()?.uppercase()?.plus(" ") ?: ""
    val finalDetail = StringBuilder().apply {
        append("($type) $sideStr")
        append(label)
        append(value.uppercase())
    }.toString()
    var formattedDet = prefixDet + Logger.labelValue(action, finalDetail)
    if (Logger.filters.isNotEmpty()) {
        // Each filter gets the previous filter's output, so filter order matters.
        for (filter in Logger.filters) {
            formattedDet = filter.transform(DataLevel, formattedDet)
        }
    }
    for (sink in Logger.sinks) {
        sink.write(DataLevel, formattedDet)
    }
}

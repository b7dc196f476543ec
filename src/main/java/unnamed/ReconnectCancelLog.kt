/*
 * Emits a fixed Info-level message that the reconnection strategy is being cancelled, stamped with
 * the given time, filtered, then written to every sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal fun newLogCancel(now: Instant){
    val ts = now.format(Logger.timestampFormat, Logger.utcOffset)
    val prefixDet = buildString{
        append("[")
        append(ts)
        append("] ")
    }
    var formattedDet = prefixDet + "Cancelling reconnection strategy"
    if (Logger.filters.isNotEmpty()) {
        for (filter in Logger.filters) {
            formattedDet = filter.transform(InfoLevel, formattedDet)
        }
    }
    for (sink in Logger.sinks) {
        sink.write(InfoLevel, formattedDet)
    }
}

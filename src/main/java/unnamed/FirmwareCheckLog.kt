/*
 * Writes one Debug-level line announcing a firmware update check with code, version and arch,
 * after the Logger filters rewrite it in turn.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal fun firmwareCheckLog(
    timestamp: Instant,
    code: String,
    version: String,
    arch: String,
) {
    val ts = timestamp.format(Logger.timestampFormat, Logger.utcOffset)
    val prefixDet = buildString{
        append("[")
        append(ts)
        append("] ")
    }
    var finalDetail = prefixDet + "ZCloud DFU: Checking for firmware update - code=$code, version=$version, arch=$arch"
    if (Logger.filters.isNotEmpty()) {
        // Each filter receives the previous output; the empty check only skips the loop.
        for (filter in Logger.filters) {
            finalDetail = filter.transform(DebugLevel, finalDetail)
        }
    }
    for (sink in Logger.sinks) {
        sink.write(DebugLevel, finalDetail)
    }
}

/*
 * Writes one info-level line saying the given device key was not cached and a scan follows.
 */
package unnamed

import kotlin.time.Instant

internal fun logDeviceNotCached(now: Instant, deviceKey: String) {
    val sb = StringBuilder("[").appendFormattedInstant(now, Logger2.timestampFormat, Logger2.utcOffset)
    sb.append("] ")
    sb.append(Logger2.prefixWith(deviceKey, "Device not cached, scanning"))
    // The timestamped text is passed through every filter in turn, each taking the previous
    // output, before every sink receives the final message.
    var message = sb.toString()

    val logLevel = InfoLevel

    for (filter in Logger2.filters) {
        message = filter.formatMessage(logLevel, message)
    }

    for (sink in Logger2.sinks) {
        sink.log(logLevel, message)
    }
}

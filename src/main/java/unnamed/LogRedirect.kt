/*
 * Emits a debug line naming the device side a request is redirected to, using the side's toString.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.time.Instant
import kotlinx.datetime.format

internal class LogRedirect(
    private val durationNanos: Instant,
    private val startTimeNanos: DeviceSide,
) {

    fun invokeSuspend() {
        val msg = "\u21aa Redirecting request to: " + startTimeNanos.toString()
        // This uses the same bracketed-timestamp layout as the other log helpers, built by
        // concatenation.
        var result = "[" + durationNanos.format(Logger2.dateTimeFormat, Logger2.utcOffset) + "] " + msg
        for (transform in Logger2.filters) {
            result = transform.formatMessage(DebugLevel, result)
        }
        for (logger in Logger2.sinks) {
            logger.log(DebugLevel, result)
        }
    }
}

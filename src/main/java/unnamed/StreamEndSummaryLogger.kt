/*
 * Writes an info-level log line for the end of a stream, with the stream id, the method name and a
 * result string after a bracketed timestamp. The text then goes through each handler, and each
 * sink gets the final version.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.time.Instant
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeFormat

class StreamEndSummaryLogger(
    private val time: Instant,
    private val streamId: Long,
    private val methodName: Ref.ObjectRef<*>,
    private val resultProvider: ConnectionStateObserver3,
) {
    fun log(logger: Any) {
        val builder = androidx.camera.camera2.internal.F_2.r(logger, "[")
        val f: DateTimeFormat<*> = Logger2.dateTimeFormat
        val e: UtcOffset = Logger2.utcOffset
        androidx.camera.camera2.internal.F_2.z(this.time, f, e, builder, "] ")
        // methodName.element and resultProvider() are read when log runs, not at construction, so
        // later changes to the ref show up. A stream id of 7 gives <stream-end-7>.
        builder.append("\uD83D\uDD34 <stream-end-${this.streamId}> ${methodName.element}() ${resultProvider()}")
        var msg = builder.toString()
        val level = InfoLevel
        for (filter in Logger2.handlers) {
            msg = filter.formatMessage(level, msg)
        }
        for (handler in Logger2.sinks) {
            handler.log(level, msg)
        }
    }
}

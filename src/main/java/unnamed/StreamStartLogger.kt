/*
 * Formats an info line marking a stream start, such as <stream-start-7> for id 7, followed by the
 * state in ref and the supplier's result, both read when this runs; transformers then rewrite it
 * in order and each sink logs it.
 */
package unnamed

import com.dalbevio.sdk.core.connection.ConnectionState
import kotlin.jvm.internal.Ref
import kotlin.time.Instant
import kotlinx.datetime.format

internal fun streamStartLogger(timestamp: Instant, streamId: Long, ref: Ref.ObjectRef<ConnectionState>, supplier: ConnectionStateObserver3) {
        val prefix = "[${timestamp.format(Logger.timeFormat, Logger.timeZoneOffset)}] "
        var message = prefix + "\u23e9\ufe0f <stream-start-${streamId}> ${ref.element}() ${supplier()}"
        if (Logger.transformers.isNotEmpty()) {
            for (transformer in Logger.transformers) {
                message = transformer.transform(InfoLevel, message)
            }
        }
        for (sink in Logger.sinks) {
            sink.log(InfoLevel, message)
        }
    }

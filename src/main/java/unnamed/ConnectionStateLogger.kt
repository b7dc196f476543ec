/*
 * Formats an info line for the new state, tagged through Logger.tagged with whatever stateRef
 * holds at run time rather than when queued, then runs it through each transformer in order and
 * out to every sink.
 */
package unnamed

import com.dalbevio.sdk.core.connection.ConnectionState
import kotlin.jvm.internal.Ref
import kotlin.time.Instant
import kotlinx.datetime.format

internal fun connectionStateLogger(timestamp: Instant, state: ConnectionState, stateRef: Ref.ObjectRef<ConnectionState>) {
    var message = "[${timestamp.format(Logger.timeFormat, Logger.timeZoneOffset)}] ${Logger.tagged(stateRef.element, "State $state")}"
    if (Logger.transformers.isNotEmpty()) {
        for (transformer in Logger.transformers) {
            message = transformer.transform(InfoLevel, message)
        }
    }
    for (sink in Logger.sinks) {
        sink.log(InfoLevel, message)
    }
}

/*
 * Gates stream-completion logging on having at least one sink and a high enough level, then
 * formats on Logger.scope; the verbose form needs priority 3 or more, the plain form 2 or more.
 */
package unnamed

import com.dalbevio.sdk.core.connection.ConnectionState
import kotlin.jvm.internal.Ref
import kotlin.time.Clock
import kotlinx.coroutines.launch

internal fun logStreamCompletionVerbose(stateRef: Ref.ObjectRef<ConnectionState>, streamId: Long, message: () -> String) {
    if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.priority) {
        // The stamp is taken before launch, so it marks the call and not when the coroutine runs;
        // the message lambda runs only inside that coroutine.
        val timestamp = Clock.System.now()
        Logger.scope.launch { streamCompletionVerboseLogger(timestamp, streamId, stateRef, message) }
    }
}

internal fun logStreamCompletion(stateRef: Ref.ObjectRef<ConnectionState>, streamId: Long, supplier: ConnectionStateObserver3) {
    if (Logger.sinks.isNotEmpty() && 2 <= Logger.level.priority) {
        val timestamp = Clock.System.now()
        Logger.scope.launch { streamCompletionLogger(timestamp, streamId, stateRef, supplier) }
    }
}

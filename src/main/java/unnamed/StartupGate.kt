package unnamed

import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.connection.DisconnectionReason
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

abstract class StartupGate {
    var next: (suspend () -> Unit)? = null

    /**
     * Null means not armed; check() acts only once this is set to false.
     */
    val started = atomic<Boolean?>(null)

    /** Called with the reason when the module disconnects; the connection manager sets it. */
    var disconnectionHandler: (suspend (DisconnectionReason) -> Unit)? = null

    /** States the gate adds to its manager's. */
    val connectionStates = MutableSharedFlow<ConnectionState>()

    /** Disarms the gate: check() does nothing until it is armed again. */
    fun stop() {
        started.value = null
    }

    /** check() under the name its Java frame, ActionContinuation, resumes it by. */
    suspend fun checkAndStart() = check()

    suspend fun check() {
        // Only proceeds while the gate is explicitly marked as not yet started, and marks it
        // started in the same step, so a concurrent or nested check() returns at once.
        if (!started.compareAndSet(false, true)) return
        if (Logger.sinks.isNotEmpty() && 2 <= Logger.currentLevel.priority) {
            val now = Logger.clock.now()
            Logger.scope.launch {
                logStartupSequence(now)
            }
        }
        next?.invoke()
    }
}

package unnamed

import kotlinx.atomicfu.atomic
import kotlinx.coroutines.launch

abstract class StartupGate {
    var next: (suspend () -> Unit)? = null

    /**
     * Null means not armed; check() acts only once this is set to false.
     */
    val started = atomic<Boolean?>(null)

    suspend fun check() {
        // Only proceeds while the gate is explicitly marked as not yet started
        if (started.value != false) return
        if (Logger.sinks.isNotEmpty() && 2 <= Logger.currentLevel.priority) {
            val now = Logger.clock.now()
            Logger.scope.launch {
                logStartupSequence(now)
            }
        }
        // Set before calling next, so a nested check() from next returns at once.
        started.value = true
        next?.invoke()
    }
}

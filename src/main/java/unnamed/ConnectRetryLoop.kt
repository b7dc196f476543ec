package unnamed

import com.dalbevio.sdk.core.exception.ConnectionFailedException
import com.dalbevio.sdk.core.exception.printTrace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// Connects the owner's module handler, retrying after a delay on failure. Fails with
// ConnectionFailedException once the failing attempt reaches the configured limit; stops
// quietly when the attempt bound is reached or the scope is no longer active.
class ConnectRetryLoop(
    private val owner: ConnectionManager,
) : suspend (CoroutineScope) -> Unit {
    /** The form the connect lambda (StartJobContinuation) builds it in: with the continuation of a compiled lambda. */
    @Suppress("UNUSED_PARAMETER")
    constructor(owner: ConnectionManager, continuation: kotlin.coroutines.Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) {
        if (Logger.sinks.isNotEmpty() && 2 <= Logger.level.priority) {
            val now = Logger.clock.now()
            Logger.scope.launch(block = ConnectingLog(now, owner))
        }

        // Boxed so ConnectingAttemptLog shares this counter. The log runs later on Logger.scope
        // and may print a higher number if the next increment happens first.
        val attempt = Ref.IntRef()
        // Stops quietly once attempt reaches connection.duration or the scope is cancelled.
        while (attempt.element < owner.moduleHandler().connection.duration && scope.isActive) {
            attempt.element++
            try {
                if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.priority) {
                    val now = Logger.clock.now()
                    Logger.scope.launch(block = ConnectingAttemptLog(now, owner, attempt))
                }
                owner.moduleHandler().connect()
                // Success ends the loop at once, with no further attempts or retry logs.
                return
            } catch (e: Throwable) {
                if (Logger.sinks.isNotEmpty() && 1 <= Logger.level.priority) {
                    val now = Logger.clock.now()
                    Logger.scope.launch(block = ConnectionFailedLog(now, owner, e))
                }
                // Throws only when the count equals connection.level exactly. If level is above
                // duration or below 1, failures end the loop without an exception.
                if (attempt.element == owner.moduleHandler().connection.level) {
                    e.printTrace()
                    throw ConnectionFailedException(e.message ?: "Connection failed")
                }
                val t = owner.moduleHandler().connection.startTime
                delay(t)

                // The retry message is sent only after the pause has finished.
                if (Logger.sinks.isNotEmpty() && 2 <= Logger.level.priority) {
                    val now = Logger.clock.now()
                    Logger.scope.launch(block = RetryConnectionLog(now, owner))
                }
            }
        }
    }
}

/*
 * Receives one payload from the writer's channel, starts its consumer, sends the bytes and waits
 * for the consumer's outcome, with optional logs between the steps. The consumer is started before
 * the send, so it is already running when data goes out. Its failure comes back as a failed
 * Result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.time.Clock
import kotlin.time.Instant

suspend fun CoroutineScope.uploadAndLog(owner: PayloadWriter): Result<DeviceResponse?> {
    if (Logger2.sinks.isNotEmpty() && Logger2.level.priority >= 3) {
        val instant: Instant = Clock.System.now()
        Logger2.scope.launch {
            PayloadReceiveLogger(instant, null).run()
        }
    }

    // Suspends until the channel yields a payload, and every later step uses these same bytes.
    val bytes = owner.writeChannel.receive()

    // UNDISPATCHED runs processData on this thread up to its first suspension before sendBytes is
    // launched. The job is stored on owner.
    owner.consumerJob = async(start = CoroutineStart.UNDISPATCHED) {
        owner.processData(this, bytes)
    }

    if (Logger2.sinks.isNotEmpty() && Logger2.level.priority >= 3) {
        val instant: Instant = Clock.System.now()
        Logger2.scope.launch {
            LogSendPayloadLogger(instant, null, bytes).run()
        }
    }

    // Runs on DispatcherHolder.dispatcher as a child of this scope, so this function goes on
    // without waiting for the send.
    launch(DispatcherHolder.dispatcher) {
        owner.sendBytes(this, bytes)
    }

    if (Logger2.sinks.isNotEmpty() && Logger2.level.priority >= 3) {
        val instant: Instant = Clock.System.now()
        Logger2.scope.launch {
            AckWaitLogger(instant, null).run()
        }
    }

    // A null consumerJob gives a success holding null, and an exception thrown by await becomes
    // Result.failure.
    return runCatching {
        owner.consumerJob?.await()
    }
}

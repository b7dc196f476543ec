/*
 * Connects a device inside a coroutine scope and reports the outcome by completing the given job
 * rather than by throwing. It refuses an already connected client, emits Connecting, then clears
 * the connection and connects on a fresh one. If the model needs registration, it waits for
 * requests and connections, starts the registration wait, emits Connected and joins that wait. Any
 * failure is logged, traced, converted and rethrown to the outer handler, which completes the job
 * with that error. The finally block resets the state events to null on every path, and the
 * elapsed time is logged last.
 */
package unnamed

import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.exception.AlreadyConnectedException
import com.dalbevio.sdk.core.exception.printTrace
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

@OptIn(ExperimentalTime::class)
suspend fun CoroutineScope.internalConnect(result: CompletableJob, client: ModularDevice) {

    // timing parameters of the measured "connect" operation
    val operation = "connect"
    val attempt = 1L
    val verbose = true
    val start = TimeSource.Monotonic.markNow()

    try {
        try {
            val connection = client.getConnection()

            // The check runs before Connecting is emitted, so an already connected client fails
            // without publishing any state change.
            if (connection.getLastConnectionState() == ConnectionState.Connected) {
                throw AlreadyConnectedException()
            }

            client.stateEvents.emit(ConnectionState.Connecting)
            client.clearConnection(null)

            // The connection is fetched again after clearConnection, so connect is called on what
            // getConnection returns now, not on the object checked above.
            val connection2 = client.getConnection()

            connection2.connect()

            if (isRegistrationRequired(client.deviceModel)) {

                client.awaitRequests()
                client.awaitConnections()

                // started undispatched so that waiting for registration begins before Connected is emitted
                val joiner = launch(start = CoroutineStart.UNDISPATCHED) {
                    client.awaitRegistration()
                }

                // The timestamp is taken before launching into the logger scope, so the log
                // records when the event happened rather than when the logger ran.
                if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.priority) {
                    val instant = Clock.System.now()
                    Logger.scope.launch {
                        Logger.write(instant, 3, "Awaiting registration of $client")
                    }
                }

                client.stateEvents.emit(ConnectionState.Connected)
                // Joining keeps the result from completing until registration has finished.
                joiner.join()
            }
        } catch (err: Throwable) {
            if (Logger.sinks.isNotEmpty() && 1 <= Logger.level.priority) {
                val instant = Clock.System.now()
                Logger.scope.launch {
                    Logger.write(instant, 1, "$operation failed: $err")
                }
            }

            err.printTrace()
            // The converted error goes to the outer catch, and the finally block runs first.
            throw coerceInspect(err)
        } finally {
            client.stateEvents.value = null
        }

        result.complete()

    } catch (err: Throwable) {
        if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.priority) {
            val instant = Clock.System.now()
            Logger.scope.launch {
                Logger.write(instant, 3, "Connecting $client failed: $err")
            }
        }

        result.completeExceptionally(err)
    }

    // Timing is measured after the result is settled, so it covers both success and failure.
    val elapsed = start.elapsedNow()
    if (verbose) {
        if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.priority) {
            val instant = Clock.System.now()
            Logger.scope.launch {
                Logger.write(instant, 3, "$operation took $elapsed (attempt $attempt)")
            }
        }
    } else if (Logger.sinks.isNotEmpty() && 2 <= Logger.level.priority) {
        val instant = Clock.System.now()
        Logger.scope.launch {
            Logger.write(instant, 2, "$operation took $elapsed (attempt $attempt)")
        }
    }
}

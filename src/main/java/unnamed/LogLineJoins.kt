package unnamed

import kotlin.coroutines.Continuation
import kotlin.time.Duration
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope

// Log lines that their callers launch under other names than their own. Callers written in the
// coroutine-builder form pass a continuation (always null) after the time; the lines need none.

typealias InactivityLogTask = IdleSwitchLogger

typealias NoDataLogCoroutine = NoDataLogAction

/** NoDataDownloadedThrower runs the line inside its own launch, with no scope to hand over. */
suspend operator fun NoDataLogAction.invoke() = invoke(Logger.scope)

fun payloadSendFailureLogger(timestamp: Instant, payload: ByteArray, error: Exception) =
    PayloadErrorLogAction(timestamp, payload, error).log()

@Suppress("UNUSED_PARAMETER")
fun QueueSetupLogLambda(timestamp: Instant, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { LogQueueStart(timestamp)() }

/** PayloadWriter launches the queue restart line (QueueRestartLog) under this name. */
@Suppress("UNCHECKED_CAST")
internal fun QueueRetryLogLambda(timestamp: Instant, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    QueueRestartLog(timestamp, continuation as Continuation<Any?>?) as suspend CoroutineScope.() -> Unit

/** PayloadWriter launches the info-level timing line (timingLog) under this name. */
@Suppress("UNUSED_PARAMETER")
internal fun WriteTimingInfoLogLambda(
    timestamp: Instant,
    continuation: Continuation<*>?,
    description: String,
    elapsed: Duration,
    attempts: Long,
): suspend CoroutineScope.() -> Unit = { timingLog(timestamp, description, elapsed, attempts) }

/** PayloadWriter launches the failed write line (PayloadErrorLogAction) under this name. */
@Suppress("UNUSED_PARAMETER")
internal fun WriteFailedLogLambda(timestamp: Instant, continuation: Continuation<*>?, payload: ByteArray, error: Throwable): suspend CoroutineScope.() -> Unit =
    { PayloadErrorLogAction(timestamp, payload, error).log() }

@Suppress("UNUSED_PARAMETER")
fun QueueSetupErrorLogLambda(timestamp: Instant, continuation: Continuation<*>?, error: Exception): suspend CoroutineScope.() -> Unit =
    { logQueueManagementError(timestamp, error, this) }

@Suppress("UNUSED_PARAMETER")
fun WriteDoneLogLambda(timestamp: Instant, continuation: Continuation<*>?, payload: ByteArray) =
    PayloadSentLogger(timestamp, payload)

@Suppress("UNUSED_PARAMETER")
internal fun WriteTimingLogLambda(
    timestamp: Instant,
    continuation: Continuation<*>?,
    description: String,
    elapsed: Duration,
    attempts: Long,
): suspend CoroutineScope.() -> Unit = { LogTiming(timestamp, description, elapsed, attempts).invokeSuspend() }

@Suppress("UNUSED_PARAMETER")
internal fun ResponseLogLambda(timestamp: Instant, continuation: Continuation<*>?, payload: ByteArray) =
    logAckReceived(timestamp, payload)

/** AckErrorLogLambda launches the ack error line (Logger2.logAckError) under this name. */
class AckErrorLogTask(
    private val timestamp: Instant,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val error: Throwable,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Logger.logAckError(timestamp, error)
}

/** UploadEventCollector launches the upload progress line under this name. */
internal fun UploadProgressLogger(timestamp: Instant, event: com.dalbevio.sdk.api.UploadEvent): suspend CoroutineScope.() -> Unit =
    { uploadProgressLogger(timestamp, event) }

/** UploadEventCollector launches the upload completed line (UploadSuccessLogger) under this name. */
@Suppress("UNCHECKED_CAST")
internal fun UploadCompletedLogger(timestamp: Instant, event: com.dalbevio.sdk.api.UploadEvent): suspend CoroutineScope.() -> Unit =
    UploadSuccessLogger(timestamp, null, event) as suspend CoroutineScope.() -> Unit

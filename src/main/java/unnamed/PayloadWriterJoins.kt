package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.s0
import kotlinx.coroutines.flow.w0_2
import channels.ChannelScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The payload writer's pieces under the names PayloadWriter, FlowStateSupplier and CacheHolder use.

/** What the writer writes to and reads the module's answers from: the channel its transport gives. */
typealias StatusSource = FirmwareApi

/** The transport thunk's result: for the writer's (DispatchThunk kind 8) the channel it was built over. */
val (() -> Any?).source: Any? get() = invoke()

/** [FirmwareApi.config] as FlowStateSupplier reads it. */
fun FirmwareApi.getConfig(): BaseMessage = config

/** [FirmwareApi.observeStatus] under the argument name FlowStateSupplier passes. */
fun FirmwareApi.observeStatus(key: Boolean): Flow<ByteArray> = observeStatus(key)

/** The writer over a module's channel as CacheHolder builds it: FlowStateSupplier(writer, kind). */
typealias PayloadFlow = FlowStateSupplier

/** The dispatcher the writer's status stream and answers run on. */
val FlowOperand: CoroutineContext get() = AppDispatchers.background

/** The dispatcher the queue processor sends each payload on. */
object DispatcherHolder {
    val dispatcher: CoroutineDispatcher get() = AppDispatchers.background
}

/** The writer's log tag: each class's line handler, the writer's the plain one. */
val Logger.tags get() = classHandlers

typealias WriterTag = DefaultLogHandler

/** The retry test of the writer's answers: AckErrorLogLambda logs the ack error and retries. */
@Suppress("UNCHECKED_CAST")
fun FlowStepAction(arity: Int, continuation: Continuation<*>?): suspend (Throwable) -> Boolean =
    AckErrorLogLambda(arity, continuation) as suspend (Throwable) -> Boolean

/** Whether [response] answers [payload]: the same opcode, after the one-byte header a redirected or local command has. */
fun DeviceResponse.answers(payload: ByteArray): Boolean {
    val prefixed = payload.size > 1 &&
        (payload[0] == Payload.HEADER_PREFIX_A[0] || payload[0] == Payload.HEADER_PREFIX_B[0])
    val opcode = payload.getOrNull(if (prefixed) 1 else 0) ?: return false
    return payload().firstOrNull() == opcode
}

/** The answers to a payload among the module's responses: FlowAdapter kind 1 (its Collector kind 2). */
typealias ResponseMatchFlow = FlowAdapter

/**
 * The writer's observeStatus block: CollectFlowFunction over the shared status bytes and the
 * writer's recorded errors (their R8 types, s0 and w0_2, as the writer's lazy values build them),
 * run in the channelFlow's producer: it forwards the bytes and fails with the first error.
 */
@Suppress("UNCHECKED_CAST")
fun CollectFlowFunction(
    sink: Flow<ByteArray>,
    errors: SharedFlow<Throwable>,
    continuation: Continuation<*>?,
): suspend ProducerScope<ByteArray>.() -> Unit {
    val body = CollectFlowFunction(sink as s0, errors as w0_2, continuation)
    return {
        suspendCoroutineUninterceptedOrReturn<Unit> { body.invoke(ChannelScope(this as ProducerScope<Any?>), it) }
    }
}

/** Starts the writer's queue: retryWrite runs the queue processor until it gives up. */
@Suppress("UNUSED_PARAMETER")
fun StartQueueLambda(writer: PayloadWriter, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { writer.retryWrite(0) }

/** One pass of the queue processor (uploadAndLog): takes a payload, writes it and awaits its answer. */
@Suppress("UNUSED_PARAMETER")
fun ProcessQueueLambda(writer: PayloadWriter, continuation: Continuation<*>?): suspend CoroutineScope.() -> Result<Any?> =
    { uploadAndLog(writer) }

/** The channel the writer writes through. */
fun PayloadWriter.getOrRestart(): FirmwareApi = adapterLazy.value

/** Waits for the answer to [payload] (the queue processor starts it before writing). */
@Suppress("UNUSED_PARAMETER")
suspend fun PayloadWriter.processData(scope: CoroutineScope, payload: ByteArray): DeviceResponse? = awaitResponse(payload)

/** Writes [payload] to the module; a failure is only logged and the answer's wait times out. */
suspend fun PayloadWriter.sendBytes(scope: CoroutineScope, payload: ByteArray) = scope.rawDataUploadRetry(this, payload)

/** A payload the write queue dropped undelivered (FlowAdapter kind 29): the lost payload line. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun FlowAdapter(kind: Int): (ByteArray) -> Unit = { payload ->
    if (Logger2.sinks.isNotEmpty() && 1 <= Logger2.level.priority) {
        val instant = Logger2.clock.now()
        Ub.H_2.u(Logger2.scope, null, null, LostPayloadLogger(instant, null, payload) as suspend CoroutineScope.() -> Unit, 3)
    }
}

/** An answer the error channel dropped undelivered: the lost payload feedback line. */
@Suppress("UNUSED_PARAMETER")
fun UndeliveredElementHandler(kind: Int): (Any) -> Unit = { feedback ->
    if (Logger2.sinks.isNotEmpty() && 3 <= Logger2.level.priority) {
        val instant = Logger2.clock.now()
        Ub.H_2.u(Logger2.scope, null, null, { logLostPayloadFeedback(instant, feedback, this) }, 3)
    }
}

/** The write error line (WritePayloadErrorLog) under the name PayloadWriter launches it by. */
@Suppress("UNCHECKED_CAST")
fun WriteErrorLogLambda(timestamp: Instant, continuation: Continuation<*>?, payload: ByteArray, error: Throwable): suspend CoroutineScope.() -> Unit =
    WritePayloadErrorLog(timestamp, continuation, payload, error) as suspend CoroutineScope.() -> Unit

/** A rejection's reason, as the ack rejected line takes it: the module's error. */
typealias AckRejectReason = Throwable

fun Logger.withReason(text: String, reason: AckRejectReason): String = formatError(text, reason)

/** A log line the queue processor builds with its time and then runs. */
class QueueLogLine(private val write: suspend () -> Unit) {
    suspend fun run() = write()
}

@Suppress("UNUSED_PARAMETER")
fun PayloadReceiveLogger(timestamp: Instant, continuation: Continuation<*>?) = QueueLogLine { waitingForPayloadLogger(timestamp) }

@Suppress("UNUSED_PARAMETER")
fun LogSendPayloadLogger(timestamp: Instant, continuation: Continuation<*>?, payload: ByteArray) =
    QueueLogLine { Logger2.scope.logSendPayload(timestamp, payload) }

@Suppress("UNUSED_PARAMETER")
internal fun AckWaitLogger(timestamp: Instant, continuation: Continuation<*>?) = QueueLogLine { AckWaitLogger(timestamp)(Logger2.scope) }

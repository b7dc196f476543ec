package unnamed

import unnamed.FlowAdapter
import app.bridge.DispatchThunk
import callbacks.ResponseCatchHandler
import app.channel.AckConfig
import com.dalbevio.sdk.core.exception.IncorrectStateException
import com.dalbevio.sdk.core.exception.formatCause
import com.dalbevio.sdk.core.exception.printTrace
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.x0_2

public class PayloadWriter(
    val settings: AckConfig,
    val transport: DispatchThunk
) : FirmwareApi {

    val adapterLazy = y.d_2.e0(FlowStateSupplier(this, 0)) as Lazy<StatusSource>
    val stateLazy = y.d_2.e0(FlowStateSupplier(this, 1))
    val writeChannel = J3.g_2.a(64, null, FlowAdapter(29), 2)
    val errorChannel = J3.g_2.a(0, null, UndeliveredElementHandler(0), 3)

    val scope: Yb.d_2 = Ub.H_2.b(AppDispatchers.background.plus(Ub.H_2.d()))
    val sinkLazy = y.d_2.e0(FlowStateSupplier(this, 2)) as Lazy<Flow<ByteArray>>
    val flowLazy = y.d_2.e0(FlowStateSupplier(this, 3)) as Lazy<ReceiveChannel<DeviceResponse>>
    val errorState = x0_2.b<Throwable>(0, 6, null)
    var consumerJob: Deferred<DeviceResponse?>? = null

    init {
        Logger2.tags[PayloadWriter::class] = WriterTag
        Logger2.sources[PayloadWriter::class] = LogSource.WRITER
        // Starts the queue processing in this writer's own scope as soon as the writer exists.
        Ub.H_2.u(scope, null, null, StartQueueLambda(this, null), 3)
    }

    override suspend fun sendPayload(w: ByteArray) {
        val description = "write payload ${w.toHexString()}"
        val start = TimeSource.Monotonic.markNow()
        val attempts = 1L
        val verbose = true
        // Failures, including cancellation, are captured here so they can be logged before being
        // rethrown below.
        val result = runCatching {
            // Log work is launched only when a sink exists and the level's priority reaches the
            // message's threshold.
            if (Logger2.sinks.isNotEmpty() && 3 <= Logger2.level.priority) {
                val instant = Logger2.clock.now()
                Ub.H_2.u(Logger2.scope, null, null, WriteStartLogLambda(instant, null, w), 3)
            }
            // Nothing is enqueued once errorState holds any entry.
            throwIfErrors()
            writeChannel.j(w)
            // Each write is answered on the error channel with an acknowledgement or a Throwable.
            val response = errorChannel.g()
            // A Throwable answer is the device's rejection and fails this write. Any other answer
            // counts as success.
            if (response is Throwable) {
                if (Logger2.sinks.isNotEmpty() && 3 <= Logger2.level.priority) {
                    val instant = Logger2.clock.now()
                    Ub.H_2.u(Logger2.scope, null, null, WriteErrorLogLambda(instant, null, w, response), 3)
                }
                throw response
            }
            if (Logger2.sinks.isNotEmpty() && 3 <= Logger2.level.priority) {
                val instant = Logger2.clock.now()
                Ub.H_2.u(Logger2.scope, null, null, WriteDoneLogLambda(instant, null, w), 3)
            }
        }
        val error = result.exceptionOrNull()
        if (error == null) {
            // Timing is logged with attempts fixed at 1, since this path never retries.
            val elapsed = start.elapsedNow()
            if (verbose) {
                if (Logger2.sinks.isNotEmpty() && 3 <= Logger2.level.priority) {
                    val instant = Logger2.clock.now()
                    Ub.H_2.u(
                        Logger2.scope, null, null,
                        WriteTimingLogLambda(instant, null, description, elapsed, attempts), 3
                    )
                }
            } else if (Logger2.sinks.isNotEmpty() && 2 <= Logger2.level.priority) {
                val instant = Logger2.clock.now()
                Ub.H_2.u(
                    Logger2.scope, null, null,
                    WriteTimingInfoLogLambda(instant, null, description, elapsed, attempts), 3
                )
            }
            return
        }
        if (Logger2.sinks.isNotEmpty() && 3 <= Logger2.level.priority) {
            val instant = Logger2.clock.now()
            Ub.H_2.u(Logger2.scope, null, null, WriteFailedLogLambda(instant, null, w, error), 3)
        }
        // Cancellation also reaches the consumer job, if one is set, and the error channel. Every
        // failure is still rethrown to the caller.
        if (error is CancellationException) {
            val job = consumerJob
            if (job != null) {
                Ub.H_2.h(job)
            }
            errorChannel.c()
        }
        throw error
    }

    /**
     * Fails with a cast error if the supplier's value is not a BaseMessage.
     */
    override val config: BaseMessage get() {
        return stateLazy.value as BaseMessage
    }

    // Waits up to three seconds for the device's answer to a payload and reports it on the error channel.
    suspend fun awaitResponse(w: ByteArray): DeviceResponse? {
        val responses = kotlinx.coroutines.flow.d_2(flowLazy.value)
        val matching = x0_2.k(ResponseMatchFlow(responses, this, w, 1))
        val timed = x0_2.y(matching, 3.seconds)
        val handler = ResponseCatchHandler(this, w, null, 2)
        val flow = x0_2.r(kotlinx.coroutines.flow.y_2(timed, handler), AppDispatchers.background)
        // With no matching response, null is returned and nothing is sent on the error channel.
        val response = x0_2.p(flow) as DeviceResponse? ?: return null
        // A non-error response answers the pending write with true, which sendPayload accepts as
        // success.
        if (response.status !is ErrorStatus) {
            val bytes = response.payload()
            if (Logger2.sinks.isNotEmpty() && 3 <= Logger2.level.priority) {
                val instant = Logger2.clock.now()
                Ub.H_2.u(Logger2.scope, null, null, ResponseLogLambda(instant, null, bytes), 3)
            }
            errorChannel.j(true)
        }
        val status = response.status
        if (status is ErrorStatus) {
            val error = status.error
            if (Logger2.sinks.isNotEmpty() && 3 <= Logger2.level.priority) {
                val instant = Logger2.clock.now()
                Ub.H_2.u(Logger2.scope, null, null, RejectedLogLambda(instant, null, w, error), 3)
            }
            // A rejection without a message still produces a PayloadException, with an empty
            // reason.
            val reason = error.message ?: ""
            val cause = formatCause("Rejected", reason, w)
            errorChannel.j(PayloadException(cause, 0))
        }
        return response
    }

    override fun observeStatus(connected: Boolean): Flow<ByteArray> {
        return x0_2.i(
            CollectFlowFunction(
                sinkLazy.value,
                errorState,
                null
            )
        )
    }

    // Runs the queue processor in a scope bound to the caller and returns its result.
    suspend fun awaitResult(): Result<Any?> {
        return coroutineScope {
            ProcessQueueLambda(this@PayloadWriter, null)(this)
        }
    }

    /**
     * The first entry is printed and its message goes into the exception. If that entry is null,
     * the message reads "null".
     */
    fun throwIfErrors() {
        if (errorState.p().isNotEmpty()) {
            val firstError = xa.o_2.O0(errorState.p()) as Throwable?
            firstError?.printTrace()
            throw IncorrectStateException("There are unrecoverable errors in the queue, cannot write payload: ${firstError?.message}")
        }
    }

    /**
     * Gives up once attempt exceeds 10. Starting from 0, awaitResult is tried 11 times before the
     * final exception.
     */
    suspend fun retryWrite(attempt: Int) {
        if (attempt > 10) {
            throw IncorrectStateException("Queue management setup failed")
        }
        try {
            if (Logger2.sinks.isNotEmpty() && 2 <= Logger2.level.priority) {
                val instant = Logger2.clock.now()
                Ub.H_2.u(Logger2.scope, null, null, QueueSetupLogLambda(instant, null), 3)
            }
            // This loop never ends normally, so the method only ever exits by throwing.
            while (true) {
                awaitResult()
            }
        } catch (e: Exception) {
            if (Logger2.sinks.isNotEmpty() && 1 <= Logger2.level.priority) {
                val instant = Logger2.clock.now()
                Ub.H_2.u(Logger2.scope, null, null, QueueSetupErrorLogLambda(instant, null, e), 3)
            }
            if (Logger2.sinks.isNotEmpty() && 2 <= Logger2.level.priority) {
                val instant = Logger2.clock.now()
                Ub.H_2.u(Logger2.scope, null, null, QueueRetryLogLambda(instant, null), 3)
            }
            // Each retry recurses, adding one stack frame per failure until the limit is reached.
            retryWrite(attempt + 1)
        }
    }

    /** sendPayload in the static form its Java frame, DeviceSetupContinuation, resumes it by. */
    companion object {
        @JvmStatic
        suspend fun sendPayload(owner: PayloadWriter, w: ByteArray) = owner.sendPayload(w)
    }
}

/*
 * Provides a stream of Message2 values drawn from two sources: a flow built lazily from the
 * firmware API, and the messages shared flow. incoming() merges both sources and passes the result
 * through two transforming stages, the first of which receives this receiver. get() collects that
 * stream until one message matches. It logs and converts any failure except cancellation.
 * Coroutines launched here run in a private scope built from ScopeContext, which is also exposed
 * as this receiver's coroutineContext.
 */
package unnamed

import com.dalbevio.sdk.core.exception.IncorrectStateException
import com.dalbevio.sdk.core.exception.printTrace
import flows.TransformedFlow
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import lambdas.LazyInitLambda

class MessageReceiver(firmwareApi: FirmwareApi) : MessageSource, CoroutineScope {

    private val scope = CoroutineScope(ScopeContext)
    internal val handlers: Iterable<MessageDecoder> = listOf(
        MessageDecoder(),
    )

    /** The decoders, as DeviceEventRouter kind 8 asks for them. */
    val decoders: Iterable<MessageDecoder> get() = handlers

    /**
     * Has no replay and no buffer, so a value emitted while nobody collects is lost. emit also
     * suspends until every active collector has taken the value.
     */
    val messages = MutableSharedFlow<Message2>(0)
    /**
     * Created on the first call to incoming() from firmwareApi and this receiver, then reused by
     * every later call.
     */
    private val messageFlow: kotlinx.coroutines.flow.s0 by lazy(LazyInitLambda(3, firmwareApi, this))

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun incoming(): Flow<Message2> {
        // Each call builds a fresh chain over the same two sources.
        val merged = kotlinx.coroutines.flow.x0_2.i(CombinedSourceLambda(messageFlow, messages, null))
        val decoded = TransformedFlow(merged, this, 9)
        return TransformedFlow(decoded, MessageStageLambda(2, null), 12)
    }

    /**
     * Awaits the first incoming message that matches [predicate].
     *
     * Any failure, including the flow ending without a match, is logged, printed
     * and rethrown as a Dalbevio exception.
     */
    override suspend fun get(predicate: (Message2) -> Boolean): Message2 {
        val tag = "awaiting_message"
        return runCatching {
            // firstOrNull stops collecting at the first match and yields null if the stream ends
            // without one; that null becomes the IncorrectStateException below.
            incoming()

                // Wait for the first matching message
                .firstOrNull(predicate)
                ?: throw IncorrectStateException("No message received with the given filter")
        }.getOrElse {
            // Cancellation is rethrown untouched so that it still cancels the caller instead of
            // being converted.
            if (it is CancellationException) throw it
            // Logs only when at least one sink exists and the minimum level's priority is 1 or
            // lower. For example, a priority of 1 logs and a priority of 2 skips.
            if (sinks.isNotEmpty() && 1 <= minLevel.priority) {
                // The instant is taken before launching, so the log shows when the failure
                // happened, not when the log coroutine runs.
                val instant: Instant = clock.now()
                logScope.launch(block = FailureLogLambda(instant, null, tag, it))
            }
            it.printTrace()
            // The trace of the original throwable has already been printed; the caller receives
            // the converted exception.
            throw it.toDalbevioException()
        }
    }

}

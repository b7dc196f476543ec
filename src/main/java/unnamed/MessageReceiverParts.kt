package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/** The context of a MessageReceiver's own scope: a job of its own on the SDK's background dispatcher. */
internal val ScopeContext: CoroutineContext
    get() = SupervisorJob() + AppDispatchers.background

/** MessageReceiver's merged sources: the module's frames and the messages emitted on the receiver. */
class CombinedSourceLambda(
    private val frames: SharedFlow<ByteArray>,
    private val messages: SharedFlow<Message2>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (ProducerScope<Any>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any>) {
        scope.launch { frames.collect { scope.send(it) } }
        messages.collect { scope.send(it) }
    }
}

/** MessageReceiver's last stage (kind 2): a debug line for each message, which goes on as it is. */
class MessageStageLambda(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(item: Any?): Any? {
        Logger.debug { "received $item" }
        return item
    }
}

/** The error line of a failed MessageReceiver.get, at the time of the failure. */
class FailureLogLambda(
    private val timestamp: Instant,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val tag: String,
    private val error: Throwable,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Logger.emitLine(timestamp, ErrorLevel, Logger.formatError(tag, error))
    }
}

package unnamed

import com.dalbevio.sdk.core.connection.ConnectionState
import kotlin.reflect.KClass
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.retryWhen

// Flow helpers of the SDK under the names the SDK's lambdas call them by.

/** How many collectors a shared flow has (a scan's monitor watches it). */
fun MutableSharedFlow<*>.h() = subscriptionCount

/** The first message of [type] that [mapper] maps to a value. */
suspend fun MessageSource.awaitFirst(type: KClass<*>, mapper: (Any?) -> Any?): Any =
    configStore.filter { type.isInstance(it) }.map { mapper(it) }.filterNotNull().first()

/** Closes a producer with [cause], as a collector ends a flow with the error it waited for. */
fun Wb.y_2.h(cause: Throwable) = close(cause)

/** Each state through [collector] (registration and its line); a newer state cancels the one still in it. */
internal fun Flow<ConnectionState>.collectLatest(collector: DeviceConnectionCollector): Flow<ConnectionState> =
    mapLatest { collector.collect(it); it }

/** Retries the flow after a failure for as long as [logger] (which logs and waits) says so. */
fun <T> Flow<T>.withBackoff(logger: suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean): Flow<T> =
    retryWhen { cause, attempt ->
        @Suppress("UNCHECKED_CAST")
        logger(this as FlowCollector<Any?>, cause, attempt)
    }

/** The flow a disabled toggle gives: a tick (true) every [delayMillis], as emitDelayed ticks. */
@Suppress("UNUSED_PARAMETER")
fun EmitCoroutine(delayMillis: Long, continuation: kotlin.coroutines.Continuation<*>?): suspend FlowCollector<Boolean>.() -> Unit =
    { emitDelayed(FlowCollector { emit(true) }, delayMillis) }

/** Fetches data of one type into a producer (DataTypeNegotiator's source). */
interface DataFetcher {
    suspend fun fetch(scope: ProducerScope<Any>, type: AbstractBase, realtime: Boolean)
}

/** The data types a negotiator knows: the default one, and the alternate one fetched first. */
object DefaultDataType : AbstractBase()

object AlternateDataType : AbstractBase()

/** What a negotiator sends once every type is fetched. */
object CompletionMarker

/** A node's fallback modifier (NodeBounds' lazy lookup): the first one laid out in its window. */
typealias AttachedModifierLookup = FirstAttachedModifier

/** The message's flag under the name the wakelock plugin's pigeon codec reads. */
val IsEnabledMessage.enable: Boolean? get() = enabled

/** A value's tag, as FlowCollectionJob matches it: the key of a keyed value (key to value); others have none. */
fun Any?.tag(): String? = (this as? Pair<*, *>)?.first as? String

/**
 * FlowCollectionJob's collector: each value becomes the latest of [state] and of [result], and
 * [lastReceived] marks when it came.
 */
class ResultCollector<T>(
    private val state: StateFlow<T?>,
    private val timeSource: TimeSource.Monotonic,
    private val result: StateFlow<T?>,
    val scope: CoroutineScope,
) : FlowCollector<T> {
    var lastReceived: TimeMark? = null
        private set

    override suspend fun emit(value: T) {
        (state as MutableStateFlow<T?>).value = value
        lastReceived = timeSource.markNow()
        (result as MutableStateFlow<T?>).value = value
    }
}

// The steps of DeviceCacheFlowJob, which names them by these names (our reading: no caller shows
// them at work). A value of the cache's source is logged under the cache's name, handed on within
// the timeout, mapped, and sent to the output; a timeout ends the flow with a warning, any other
// failure with an error line.

/** The naming step: the value's debug line under the cache's [name]. */
@Suppress("UNUSED_PARAMETER")
fun NameStepAction(name: String, continuation: kotlin.coroutines.Continuation<*>?): suspend (Any?) -> Unit = { value ->
    if (Logger.sinks.isNotEmpty() && 3 <= Logger.minLevel.priority) Logger.write(Logger.clock.now(), 3, "$name: $value")
}

/** The timeout step: the value is handed on, and what follows must take it within [timeout]. */
@Suppress("UNUSED_PARAMETER")
fun TimeoutStepAction(timeout: Long, continuation: kotlin.coroutines.Continuation<*>?): suspend FlowCollector<Any?>.(Any?) -> Unit = { value ->
    kotlinx.coroutines.withTimeout(timeout) { emit(value) }
}

/** The mapping step in [scope]: each value through [transform] (kind 2). */
@Suppress("UNUSED_PARAMETER")
class ScopedMapFlow(upstream: Flow<Any?>, val scope: CoroutineScope, transform: (Any?) -> Any?, val kind: Int) :
    Flow<Any?> by upstream.map(transform)

/** A step that took longer than [timeout] ends the flow with the cache's warning; other failures go on. */
@Suppress("UNUSED_PARAMETER")
fun NamedTimeoutAction(name: String, timeout: Long, continuation: kotlin.coroutines.Continuation<*>?): suspend FlowCollector<Any?>.(Throwable) -> Unit = { cause ->
    if (cause !is kotlinx.coroutines.TimeoutCancellationException) throw cause
    if (Logger.sinks.isNotEmpty() && 2 <= Logger.minLevel.priority) Logger.write(Logger.clock.now(), 2, "$name: no value within $timeout ms")
}

/** The last step (kind 1): a failure ends the flow with its error line. */
@Suppress("UNUSED_PARAMETER")
fun FlowStepAction(arity: Int, continuation: kotlin.coroutines.Continuation<*>?, kind: Int): suspend FlowCollector<Any?>.(Throwable) -> Unit = { cause ->
    if (Logger.sinks.isNotEmpty() && 1 <= Logger.minLevel.priority) Logger.write(Logger.clock.now(), 1, "flow failed", cause)
}

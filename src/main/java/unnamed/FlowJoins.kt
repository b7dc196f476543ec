package unnamed

import com.dalbevio.sdk.core.connection.ConnectionState
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.retryWhen

// Flow helpers of the SDK under the names the lambdas brought in with issue 16 call them by.

/** How many collectors a shared flow has (a scan's monitor watches it). */
fun MutableSharedFlow<*>.h() = subscriptionCount

/** The messages of a source, as a log collector reads them. */
fun MessageSource.getConfigStore(): Flow<Message> = configStore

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

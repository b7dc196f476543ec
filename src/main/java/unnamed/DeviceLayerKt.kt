package unnamed

import com.dalbevio.sdk.core.Data
import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.device.DeviceModel
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.DalbevioException
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import com.dalbevio.sdk.core.exception.OperationCanceledException
import com.dalbevio.sdk.core.exception.OperationTimeoutException
import com.dalbevio.sdk.core.exception.UnknownException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.datetime.format

/**
 * Any failure as the SDK reports it: SDK exceptions stay as they are, timeouts and cancellations
 * become their SDK kinds, a bad argument an IncorrectArgumentsException, anything else an
 * UnknownException with the original text.
 */
fun Throwable.toDalbevioException(): DalbevioException = when (this) {
    is DalbevioException -> this
    is TimeoutCancellationException -> OperationTimeoutException(message.orEmpty())
    is CancellationException -> OperationCanceledException(message.orEmpty())
    is IllegalArgumentException -> IncorrectArgumentsException(message.orEmpty())
    else -> UnknownException("${this::class.simpleName}: ${message.orEmpty()}")
}

/** The name the info fetcher uses for [toDalbevioException]. */
fun Throwable.toSdkException(): DalbevioException = toDalbevioException()

/** The name the connect coroutine uses for [toDalbevioException]. */
fun coerceInspect(error: Throwable): DalbevioException = error.toDalbevioException()

/** The mapper the connection manager rethrows through. */
object ExceptionMapper {
    fun map(error: Throwable): DalbevioException = error.toDalbevioException()
}

/** Rethrows every failure of this flow as [transform] gives it. */
fun <T> Flow<T>.mapExceptions(transform: (Throwable) -> Throwable): Flow<T> = catch { throw transform(it) }

/** One entry per side, each value tagged with its side. */
fun <T> Map<DeviceSide, T>.toData(): Data<GenericModuleData<T>> =
    Data(*map { (side, value) -> GenericModuleData(side, value) }.toTypedArray())

/** The side helpers of DeviceSides.kt under the object name their callers use. */
object DeviceSides {
    suspend fun currentSide(): DeviceSide = unnamed.currentSide()

    suspend fun currentSideOrNull(): DeviceSide? = unnamed.currentSideOrNull()

    /** isMainModule in the static form its Java frame, DeviceModelContinuation, resumes it by (the model kept across currentSide()). */
    @JvmStatic
    suspend fun loadModel(model: DeviceModel.ZT5LV5B2): Boolean = model.isMainModule()
}

/** The dispatchers the SDK runs its background work on. */
object SdkDispatchers {
    val Default: CoroutineDispatcher = Dispatchers.Default
    val IO: CoroutineDispatcher = Dispatchers.IO
    val io: CoroutineDispatcher = Dispatchers.IO
}

/** The dispatcher the payload writer runs on. */
object AppDispatchers {
    val background: CoroutineDispatcher = Dispatchers.Default
}

/** The one-byte headers a command gets when it goes to one module (see RedirectingDeviceLink). */
object Payload {
    /** Forward to the peer: the module written to passes the command to its peer. */
    val HEADER_PREFIX_A: ByteArray = byteArrayOf(0xF1.toByte())

    /** Local: only the module written to handles the command. */
    val HEADER_PREFIX_B: ByteArray = byteArrayOf(0xF0.toByte())
}

/** A write the module refused; [code] is its error code (0 when it gave none). */
class PayloadException(message: String, val code: Int = 0) : DalbevioException(message)

/** Which scan results pass: every advertisement, or only the first of each device. */
enum class DuplicatePolicy { ALL, ONLY_FIRST }

/** A side as a log prefix. */
fun DeviceSide.prefixWith(message: String): String = Logger.prefixWith(this, message)

/** What a module's channel reports: the bytes of each notification or read. */
typealias DeviceStatus = ByteArray

/** A failure line as the device layer writes it: the time, the message and the error, at ErrorLevel. */
fun LogSink.log(time: Instant, message: String, error: Throwable?) =
    log(ErrorLevel, "[${time.format(Logger.dateTimeFormat, Logger.utcOffset)}] $message" + (error?.let { ": $it" } ?: ""))

/** A device of several modules is connected only once all its modules are up and it is registered. */
fun isRegistrationRequired(model: DeviceModel): Boolean = model.getModulesCount() > 1

/** Whether the caller's side scope is [model]'s main module (unscoped callers count as main). */
suspend fun isMainModule(model: DeviceModel): Boolean =
    currentSide() == model.mainModule || currentSide() == DeviceSide.Global

/** How long a request waits for its reply (DefaultTimeouts.defaultTimeout). */
val defaultTimeout: kotlin.time.Duration = kotlin.time.Duration.parse("5s")

/** A level read against a priority, as `2 <= Logger.config.level` does. */
operator fun Int.compareTo(level: LogLevel): Int = compareTo(level.priority)

/** The part of the SDK a class's log lines come from. */
enum class LogSource { REGISTRY, WRITER }

private val logSources = mutableMapOf<KClass<*>, LogSource>()
private val logClassHandlers = mutableMapOf<KClass<*>, LogMessageTransform>()

/** The part of the SDK each class logs as. */
val Logger.sources: MutableMap<KClass<*>, LogSource> get() = logSources

/** The handler each class's lines go through, set by the class. */
val Logger.classHandlers: MutableMap<KClass<*>, LogMessageTransform> get() = logClassHandlers

/** A handler that leaves lines as they are. */
object DefaultLogHandler : LogMessageTransform {
    override fun formatMessage(logLevel: LogLevel, str: String): String = str
}

/** The last value read under each key, with when it was read. */
private val cachedValues = mutableMapOf<String, Pair<kotlin.time.TimeMark, Any?>>()

/**
 * Emits the value cached under [key] while it is younger than both [cacheExpiration] and
 * [maxAge] (otherwise [fetch]es and caches a new one), then each of [updates], caching it; an
 * update closer than [minInterval] to the last one emitted is cached but not emitted.
 */
suspend fun <T> FlowCollector<T>.emitCached(
    maxAge: kotlin.time.Duration,
    timeSource: kotlin.time.TimeSource,
    minInterval: kotlin.time.Duration,
    key: String,
    updates: Flow<T>,
    cacheExpiration: kotlin.time.Duration,
    fetch: suspend () -> T,
) {
    val cached = cachedValues[key]
    val age = cached?.first?.elapsedNow()
    @Suppress("UNCHECKED_CAST")
    val first = if (cached != null && age!! < cacheExpiration && age < maxAge) {
        cached.second as T
    } else {
        fetch().also { cachedValues[key] = timeSource.markNow() to it }
    }
    emit(first)
    var lastEmitted = timeSource.markNow()
    updates.collect { value ->
        cachedValues[key] = timeSource.markNow() to value
        if (lastEmitted.elapsedNow() >= minInterval) {
            emit(value)
            lastEmitted = timeSource.markNow()
        }
    }
}
